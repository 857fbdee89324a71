// Stand-in for media3's RTSP unsupported-transport exception under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable.
package o2;

import java.io.IOException;

public final class t_2 extends IOException {
    public t_2(String message) {
        super(message);
    }
}
