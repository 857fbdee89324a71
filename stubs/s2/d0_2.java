// Stand-in for media3's MediaSource.MediaPeriodId under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package s2;

public class d0_2 {
}
