// Bridge: d2.e_2 is OkHttp's okhttp3.Request (final) under the name the code uses; built from a d4.h_2 request builder, it wraps the real request.
package d2;

import af.p1_2;

import d4.h_2;

import hi.HttpUrl;

public final class e_2 {
    public final okhttp3.Request real;

    public e_2(h_2 builder) {
        if (builder.v == null) {
            throw new IllegalStateException("url == null");
        }
        this.real = new okhttp3.Request.Builder()
                .url(((HttpUrl) builder.v).real)
                .headers(((p1_2) builder.x).real.build())
                .method((String) builder.w, (okhttp3.RequestBody) builder.y)
                .build();
    }
}
