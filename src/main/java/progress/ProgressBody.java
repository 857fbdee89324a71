/*
 * Wraps another ResponseBody and forwards its type, length and close to it; only reading is
 * intercepted. source() builds the counting stream once and returns the same one afterwards, so
 * the count runs across all reads of this body.
 */
package progress;

import app.ui.callbacks.DownloadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that reports download progress: each read passes the bytes read so far, the
 * content length and their ratio to the listener. The ratio is -1 when the length is unknown.
 */
public final class ProgressBody extends ResponseBody {

    public final ResponseBody body;

    public final DownloadProgressListener listener;

    /**
     * Created on the first source() call; building a second wrapper would start the count again at
     * zero.
     */
    public BufferedSource bufferedSource;

    public ProgressBody(ResponseBody body, DownloadProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(body.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // The count adds the bytes actually read, which can be fewer than byteCount.
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream (-1) reports nothing more: the last read already carried the
                    // full count.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        long total = contentLength();
                        // For a length of 2000 with 500 bytes read, the ratio is 0.25; a length of
                        // 0 or -1 gives -1.
                        listener.onProgress(totalBytesRead, total, total > 0 ? (float) totalBytesRead / total : -1.0f);
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }

    @Override
    public void close() {
        // Closes the wrapped body directly; the buffered wrapper is not closed separately.
        body.close();
    }
}
