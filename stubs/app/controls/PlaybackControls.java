// Stand-in for the YouTube player library's default player UI controller under the name the code uses (no YouTube player here): its player and the tracked playback state (4 is playing).
package app.controls;

import app.video.VideoPlayerControl;

public class PlaybackControls {
    /** The player state tracker; state is the last reported player state. */
    public static final class Playback {
        public int state;
    }

    public final VideoPlayerControl player;
    public final Playback playback = new Playback();

    public PlaybackControls(VideoPlayerControl player) {
        this.player = player;
    }
}
