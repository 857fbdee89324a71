// Bridge: l4.z_2 is media3's DefaultDataSource.Factory (final, so wrapped) under the name the code uses; library branches also use it as an RxJava observer and an RTSP response holder.
package l4;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

public final class z_2 implements DataSource.Factory, kf.o_2 {
    public final int kind;
    public final DefaultDataSource.Factory delegate;
    public final Object a;
    public final Object b;

    public z_2(Context context, DataSource.Factory upstreamFactory) {
        this.kind = 0;
        this.delegate = new DefaultDataSource.Factory(context, upstreamFactory);
        this.a = context;
        this.b = upstreamFactory;
    }

    public z_2(Object a, Object b, int kind, boolean flag) {
        this.kind = kind;
        this.delegate = null;
        this.a = a;
        this.b = b;
    }

    public z_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.delegate = null;
        this.a = a;
        this.b = b;
    }

    @Override
    public DataSource createDataSource() {
        // Only an instance built by the Context constructor has a delegate; the other two
        // constructors leave it null.
        return delegate.createDataSource();
    }

    @Override
    public void a(Object disposable) {
        ((kf.o_2) b).a(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        ((kf.o_2) b).onSuccess(value);
    }
}
