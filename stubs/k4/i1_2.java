// Stand-in for media3's session PlayerWrapper under an odd name, reached only by library branches of app.ui.callbacks.MultiTaskRunner (no session player here, so both calls only record their value).
package k4;

import android.view.Surface;

public class i1_2 {
    public v1.o0_2 playbackParameters;
    public Surface surface;

    public void setPlaybackParameters(v1.o0_2 playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    /** setVideoSurface. */
    public void j(Surface surface) {
        this.surface = surface;
    }
}
