// Bridge: app.network.HttpClient is OkHttp's okhttp3.OkHttpClient under the name the code uses.
package app.network;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
    public HttpClient() {
        super();
    }
}
