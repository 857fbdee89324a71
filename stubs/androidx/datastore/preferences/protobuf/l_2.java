// Stand-in: androidx.datastore.preferences.protobuf.l_2 is a library IOException under an odd name (media3's RTSP playback / data source error), thrown by the RTSP branch of app.ui.TaskRunnable and by app.media.EncryptedDataSource.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class l_2 extends IOException {

    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }
}
