// Stand-in for media3's RtspSessionHeader under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable (RTSP is not rebuilt).
package af;

/** A Session header: w is the session id, v the timeout in milliseconds. */
public final class f_2 {
    public final Object w;
    public final long v;

    public f_2(Object w, long v) {
        this.w = w;
        this.v = v;
    }
}
