// Bridge: app.player.PlaybackController is the media3 Player that PlayerControlView's settings rows ask; hasCapability is isCommandAvailable.
package app.player;

import androidx.media3.common.Player;

public class PlaybackController {
    public final Player player;

    public PlaybackController(Player player) {
        this.player = player;
    }

    public boolean hasCapability(int command) {
        return player.isCommandAvailable(command);
    }
}
