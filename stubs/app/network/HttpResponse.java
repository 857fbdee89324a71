// Bridge: app.network.HttpResponse is OkHttp's okhttp3.Response (final) under the name the code uses; it wraps the real one.
package app.network;

import java.io.Closeable;

import http.ResponseBody;

import okhttp3.Response;

public final class HttpResponse implements Closeable {
    public final Response real;
    public final boolean successful;
    /** Null for a response that has no body. */
    public final ResponseBody body;

    public HttpResponse(Response real) {
        this.real = real;
        this.successful = real.isSuccessful();
        this.body = real.body() == null ? null : new ResponseBody(real.body());
    }

    @Override
    public void close() {
        real.close();
    }
}
