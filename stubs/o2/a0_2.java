// Stand-in for media3's RtspSessionTiming under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable.
package o2;

public final class a0_2 {
    public static final a0_2 c = new a0_2(0L);

    /** Start time in milliseconds. */
    public final long a;

    public a0_2(long startMs) {
        this.a = startMs;
    }

    /** A Range header: only read as the default timing here. */
    public static a0_2 a(String range) {
        return c;
    }
}
