// Bridge: upstream.ResultMapper is media3's DefaultDataSource.Factory (a final class, so wrapped) under the name the code uses.
package upstream;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

public final class ResultMapper implements DataSource.Factory {
    /** The real media3 factory. */
    public final DefaultDataSource.Factory factory;

    public ResultMapper(Context context, DataSource.Factory upstreamFactory) {
        this.factory = new DefaultDataSource.Factory(context, upstreamFactory);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
