// Bridge: xi.HttpLoggingInterceptor is OkHttp's logging interceptor (final) under the name the code uses; it hands on to the real one at the set level.
package xi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HttpLoggingInterceptor implements Interceptor {
    public Level level = Level.NONE;
    private final okhttp3.logging.HttpLoggingInterceptor real = new okhttp3.logging.HttpLoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        real.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
        return real.intercept(chain);
    }
}
