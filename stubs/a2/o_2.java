// Stand-in for media3's DataSpec under an odd name, read by app.media.EncryptedDataSource: a uri, e position, f length (-1 unknown), h flags.
package a2;

import android.net.Uri;

public class o_2 {
    public Uri a;
    public long e;
    public long f = -1L;
    public int h;

    public o_2(Uri uri) {
        this.a = uri;
    }
}
