// Bridge: hi.Response is OkHttp's okhttp3.Response (final) under the name the code uses (J = isSuccessful); it wraps the real one.
package hi;

import java.io.Closeable;

import okhttp3.ResponseBody;

public final class Response implements Closeable {
    public final okhttp3.Response real;
    public final ResponseBody body;
    public final boolean J;

    public Response(okhttp3.Response real) {
        this.real = real;
        this.body = real.body();
        this.J = real.isSuccessful();
    }

    @Override
    public void close() {
        real.close();
    }
}
