// Stand-in for media3's DataSource under an odd name (implemented by app.media.EncryptedDataSource): h addTransferListener, u getResponseHeaders, v open.
package a2;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface h_2 {
    Uri getUri();

    void h(e0_2 transferListener);

    Map u();

    long v(o_2 dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
