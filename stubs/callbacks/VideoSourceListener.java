// Stand-in for a media3 media-source event listener (reached only by the library branch of DispatchRunnable, kind 11): kind picks the wrapper that target is, nothing more.
package callbacks;

public final class VideoSourceListener {
    public final int kind;
    public final Object target;

    public VideoSourceListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
