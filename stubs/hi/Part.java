// Bridge: hi.Part is OkHttp's MultipartBody.Part (final) under the name the code uses: the part's headers and body.
package hi;

import java.nio.charset.StandardCharsets;

import okhttp3.Headers;

public final class Part {
    public final Headers headers;
    public final z_2 body;

    /**
     * No check here, while OkHttp's Part.create rejects a Content-Type or Content-Length header at
     * once.
     */
    public Part(Headers headers, z_2 body) {
        this.headers = headers;
        this.body = body;
    }

    /** A form field: OkHttp's own Content-Disposition header for name, the value as UTF-8 bytes. */
    public static Part createFormData(String name, String value) {
        Headers headers = okhttp3.MultipartBody.Part.createFormData(name, value).headers();
        return new Part(headers, new z_2(null, value.getBytes(StandardCharsets.UTF_8)));
    }
}
