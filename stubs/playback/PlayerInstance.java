// Bridge: playback.PlayerInstance is media3's ExoPlayer under the name the code uses (see c2.i0_2); start() is play(), and listeners are told of the real player's events.
package playback;

import androidx.media3.exoplayer.ExoPlayer;

public class PlayerInstance extends c2.i0_2 {
    public PlayerInstance(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    /** play. */
    public void start() {
        play();
    }
}
