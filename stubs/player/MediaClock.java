// Stand-in for media3's MediaClock under the name the code uses (implemented by app.ui.callbacks.DownloadProgressListener).
package player;

import media.PlaybackParameters;

public interface MediaClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
