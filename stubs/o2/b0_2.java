// Stand-in for media3's RtspTrackTiming parser under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable: no timing is parsed.
package o2;

import android.net.Uri;

public final class b0_2 {
    public static r8.d1 a(Uri sessionUri, String rtpInfo) throws v1.l0_2 {
        return r8.d1.y;
    }
}
