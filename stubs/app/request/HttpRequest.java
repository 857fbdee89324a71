// Bridge: app.request.HttpRequest is OkHttp's okhttp3.Request (final) under the name the code uses; it wraps the built request.
package app.request;

import app.builder.HttpRequestBuilder;

import okhttp3.Request;

public final class HttpRequest {
    public final Request real;

    public HttpRequest(HttpRequestBuilder builder) {
        this.real = builder.build();
    }
}
