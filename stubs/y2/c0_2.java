// Stand-in for a media3 video sink listener under an odd name, implemented by app.media.InstallerHelper.
package y2;

public interface c0_2 {
    /** onVideoSizeChanged. */
    void a(v1.p1_2 videoSize);

    /** onFirstFrameRendered. */
    void c();

    /** onFrameDropped. */
    void h();

    /** onFrameAvailableForRendering. */
    void i();
}
