// Bridge: app.builder.HttpRequestBuilder is OkHttp's Request.Builder under the name the code uses; kind 3 is the request-builder role of the merged class.
package app.builder;

import okhttp3.Request;

public class HttpRequestBuilder extends Request.Builder {
    public final int kind;

    public HttpRequestBuilder(int kind) {
        super();
        this.kind = kind;
    }
}
