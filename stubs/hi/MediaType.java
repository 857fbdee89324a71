// Bridge: hi.MediaType is OkHttp's okhttp3.MediaType (final) under the name the code uses; it wraps the real one.
package hi;

public final class MediaType {
    public final okhttp3.MediaType real;

    public MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
