// Bridge: c2.ExoPlayerImpl is media3's ExoPlayerImpl under the name the code uses: a ForwardingPlayer over a real ExoPlayer. verifyApplicationThread refreshes audioFormat and videoFormat from it.
package c2;

import androidx.media3.common.Format;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

public class ExoPlayerImpl extends ForwardingPlayer {
    /** The real media3 player. */
    public final ExoPlayer exoPlayer;
    public Format audioFormat;
    public Format videoFormat;

    public ExoPlayerImpl(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    public void verifyApplicationThread() {
        // No thread check here; media3's verifyApplicationThread throws or logs off the
        // application thread.
        audioFormat = exoPlayer.getAudioFormat();
        videoFormat = exoPlayer.getVideoFormat();
    }

    public void setMediaSource(MediaSource mediaSource) {
        exoPlayer.setMediaSource(mediaSource);
    }
}
