// Stand-in for media3's ProgressiveMediaPeriod under an odd name, reached only by a library branch of app.ui.TaskRunnable; E takes the seek map (nothing to do here).
package s2;

public class t0_2 {
    public void E(Object seekMap) {
    }
}
