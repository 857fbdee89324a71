// Stand-in for media3's MediaSessionImpl under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable: its legacy stub, player and listener, player state, token and commands.
package session;

import listeners.ControllerCallback;

public class SessionImpl {
    public final ServiceHolder legacyStub = new ServiceHolder();
    public PlayerInterface player;
    public ControllerCallback playerListener;
    public PlaybackState playerInfo;
    public Object availableCommands;
    public final Object token = new Object();

    /**
     * Gives a bare object here; media3's MediaSessionImpl gives a SessionToken.
     */
    public Object getToken() {
        return token;
    }

    public void updateCommands(Object availableCommands) {
        this.availableCommands = availableCommands;
    }
}
