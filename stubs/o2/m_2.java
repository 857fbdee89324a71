// Stand-in for media3's RtspClient under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable (RTSP is not rebuilt).
package o2;

import android.net.Uri;
import android.util.SparseArray;

import java.util.List;

public class m_2 {
    public a5.m_2 A;
    public Uri B;
    public MessageChannel C;
    public w5.e_2 D;
    public String E;
    public long F;
    public l_2 G;
    public y_2.Auth H;
    public int I;
    public boolean K;
    public long M;
    public j8.a0_2 u;
    public PlaybackListener v;
    public String w;
    public final SparseArray z = new SparseArray();

    /** Fails the client with the error. */
    public static void a(m_2 client, Throwable error) {
    }

    /** continueSetupRtspTrack. */
    public void c() {
    }

    public interface PlaybackListener {
        void v(long startPositionUs, r8.l0_2 trackTimings);
    }

    public interface MessageChannel {
        void c(List message);
    }
}
