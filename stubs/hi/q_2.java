// Bridge: hi.q_2 is OkHttp's HttpUrl.Builder under the name the code uses (h = parse, a = addQueryParameter, c = build).
package hi;

public final class q_2 {
    private okhttp3.HttpUrl.Builder real;

    public q_2(int kind) {
        this.real = new okhttp3.HttpUrl.Builder();
    }

    q_2(okhttp3.HttpUrl.Builder real) {
        this.real = real;
    }

    /** Parses input, relative to base when given; throws IllegalArgumentException when it is no http(s) URL. */
    public void h(HttpUrl base, String input) {
        okhttp3.HttpUrl parsed = base == null ? okhttp3.HttpUrl.get(input) : base.real.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.real = parsed.newBuilder();
    }

    public q_2 a(String name, String value) {
        real.addQueryParameter(name, value);
        return this;
    }

    public HttpUrl c() {
        return new HttpUrl(real.build());
    }
}
