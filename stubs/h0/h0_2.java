// Stand-in for a media3 state holder under an odd name, reached only by a library branch of app.ui.TaskRunnable.
package h0;

public class h0_2 {
    public Object c;
    public Object f;
}
