// Stand-in for a media3 session player under the name the code uses, reached only by library branches of app.ui.callbacks.SwitchCallback: pause, play, stop, release (no player here).
package session;

public class PlayerControl {
    /**
     * Every method here does nothing; a media3 Player's pause and play change playWhenReady.
     */
    public void pause() {
    }

    public void play() {
    }

    public void stop() {
    }

    public void release() {
    }
}
