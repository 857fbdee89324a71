// Bridge: app.connection.HttpCall is OkHttp's RealCall under the name the code uses; it runs the request on the client.
package app.connection;

import java.io.IOException;

import app.network.HttpClient;
import app.network.HttpResponse;
import app.request.HttpRequest;

import okhttp3.Call;

public final class HttpCall {
    public final Call call;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.call = client.newCall(request.real);
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(call.execute());
    }
}
