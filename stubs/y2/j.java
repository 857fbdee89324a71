// Stand-in for media3's video renderer under an odd name, reached only by library branches of app.media.InstallerHelper.
package y2;

public class j {
    public Object Z0;
    public EventDispatcher L0;
    public boolean c1;
    public c2.l0_2 J;

    /** updateDroppedBufferCounters. */
    public void m0(int droppedInputBufferCount, int droppedDecoderBufferCount) {
    }

    public interface EventDispatcher {
        /** renderedFirstFrame. */
        void v(Object output);
    }
}
