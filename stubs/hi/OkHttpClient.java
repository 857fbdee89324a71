// Bridge: hi.OkHttpClient is OkHttp's okhttp3.OkHttpClient under the name the code uses; it wraps a real client.
package hi;

public final class OkHttpClient {
    public final okhttp3.OkHttpClient real;

    public OkHttpClient() {
        this.real = new okhttp3.OkHttpClient();
    }

    public OkHttpClient(w_2 builder) {
        this.real = builder.build();
    }
}
