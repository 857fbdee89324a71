// Bridge: playback.VideoPlayer is media3's ExoPlayer under the name the code uses (see c2.i0_2).
package playback;

import androidx.media3.exoplayer.ExoPlayer;

public class VideoPlayer extends c2.i0_2 {
    public VideoPlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }
}
