// Bridge: hi.MultipartBody is OkHttp's okhttp3.MultipartBody (final) under the name the code uses; it writes through a real one.
package hi;

import java.io.IOException;
import java.util.List;

import okio.BufferedSink;

import zi.ByteString;

public final class MultipartBody extends RequestBody {
    public static final MediaType MIXED = new MediaType(okhttp3.MultipartBody.MIXED);
    public static final MediaType FORM = new MediaType(okhttp3.MultipartBody.FORM);

    public final ByteString boundary;
    public final MediaType type;
    public final List<Part> parts;
    private okhttp3.MultipartBody real;

    public MultipartBody(ByteString boundary, MediaType type, List<Part> parts) {
        this.boundary = boundary;
        this.type = type;
        this.parts = parts;
    }

    private okhttp3.MultipartBody real() {
        // Built on first use, so an empty parts list or a non-multipart type throws from OkHttp's
        // Builder only then, not in the constructor.
        if (real == null) {
            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder(boundary.real.utf8()).setType(type.real);
            for (Part part : parts) {
                builder.addPart(part.headers, part.body);
            }
            real = builder.build();
        }
        return real;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return real().contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return real().contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        real().writeTo(sink);
    }
}
