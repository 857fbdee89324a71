// Stand-in for media3's SDP parser under an odd name, reached only by the RTSP branch of app.ui.TaskRunnable: the body is kept as it is.
package o2;

public final class e0_2 {
    public static Object a(String sdp) {
        return sdp;
    }
}
