// Bridge: af.p1_2 is OkHttp's Headers.Builder (final) under the name the code uses (f = add); it wraps the real one.
package af;

public final class p1_2 {
    public final okhttp3.Headers.Builder real = new okhttp3.Headers.Builder();

    public p1_2 f(String name, String value) {
        real.add(name, value);
        return this;
    }
}
