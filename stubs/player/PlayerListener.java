// Stand-in for ExoPlayerImpl's ComponentListener under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable: the listener an audio event dispatcher reports to, and its player.
package player;

import audio.ControllerRef;

public class PlayerListener implements ControllerRef {
    public final PlayerImpl player;

    public PlayerListener(PlayerImpl player) {
        this.player = player;
    }
}
