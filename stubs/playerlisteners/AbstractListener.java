// Stand-in for the YouTube player library's AbstractYouTubePlayerListener: player events, each doing nothing unless overridden.
package playerlisteners;

import player.YouTubePlayer;

public abstract class AbstractListener {
    public void onReady(YouTubePlayer youTubePlayer) {
    }
}
