// Bridge: zi.ByteString is Okio's okio.ByteString under the name the code uses; it wraps the real one.
package zi;

public final class ByteString {
    public final okio.ByteString real;

    public ByteString(okio.ByteString real) {
        this.real = real;
    }
}
