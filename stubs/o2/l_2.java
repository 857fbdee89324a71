// Stand-in for media3's RTSP keep-alive monitor under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable.
package o2;

import android.os.Handler;
import android.os.Looper;

public final class l_2 implements Runnable {
    public final m_2 client;
    public final long intervalMs;
    public final Handler u = new Handler(Looper.getMainLooper());
    public boolean w;

    public l_2(m_2 client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    /**
     * Sends nothing and never reschedules itself, unlike media3's keep-alive monitor, which sends
     * OPTIONS on each interval.
     */
    @Override
    public void run() {
    }
}
