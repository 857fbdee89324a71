// Bridge: hi.z_2 is OkHttp's byte-array RequestBody under the name the code uses; c holds the bytes, d their count.
package hi;

import java.io.IOException;

import okio.BufferedSink;

public final class z_2 extends RequestBody {
    public final MediaType a;
    public final byte[] c;
    public final int d;

    public z_2(MediaType contentType, byte[] bytes) {
        this.a = contentType;
        this.c = bytes;
        this.d = bytes.length;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return a == null ? null : a.real;
    }

    @Override
    public long contentLength() {
        return d;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(c, 0, d);
    }
}
