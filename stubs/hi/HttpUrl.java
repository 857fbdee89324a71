// Bridge: hi.HttpUrl is OkHttp's okhttp3.HttpUrl (final) under the name the code uses; it wraps the real one.
package hi;

public final class HttpUrl {
    public final okhttp3.HttpUrl real;

    public HttpUrl(okhttp3.HttpUrl real) {
        this.real = real;
    }

    public q_2 newBuilder() {
        return new q_2(real.newBuilder());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
