// Stand-in for media3's RtspRequest under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable.
package o2;

public class z_2 {
    public int b;
    public n_2 c;
}
