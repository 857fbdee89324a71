// Stand-in for a media3 video sink holder under an odd name, reached only by library branches of TaskRunnable and DeferredTask.
package y2;

public class c_2 {
    public c0_2 g;
}
