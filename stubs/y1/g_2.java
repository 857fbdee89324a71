// Stand-in for a media3 audio helper under an odd name, reached only by a library branch of app.ui.TaskRunnable; e does nothing here.
package y1;

public class g_2 {
    public void e() {
    }
}
