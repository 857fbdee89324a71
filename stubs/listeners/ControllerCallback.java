// Stand-in for media3 session's MediaSessionImpl player listener, reached only by the library branch of DispatchRunnable (kind 25): it is created for a session and its player and added to the player; it reacts to no event.
package listeners;

import androidx.media3.common.Player;

public final class ControllerCallback implements Player.Listener {
    public final Object session;
    public final Object player;

    public ControllerCallback(Object session, Object player) {
        this.session = session;
        this.player = player;
    }
}
