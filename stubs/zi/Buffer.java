// Bridge: zi.Buffer is Okio's okio.Buffer (final) under the name the code uses (r = write, L = readUtf8); it wraps the real one.
package zi;

public final class Buffer {
    public final okio.Buffer real = new okio.Buffer();

    public Buffer r(byte[] source, int byteCount) {
        real.write(source, 0, byteCount);
        return this;
    }

    public String L() {
        return real.readUtf8();
    }
}
