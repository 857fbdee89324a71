// Stand-in for the YouTube player library's default player UI controller (no YouTube player here): a player listener tied to its view, player and player view; it reacts to no event.
package playerview;

import android.view.View;

import player.YouTubePlayer;
import playerlisteners.AbstractListener;

public class PlayerViewListener extends AbstractListener {
    public final View view;
    public final YouTubePlayer youTubePlayer;
    public final Object youTubePlayerView;

    public PlayerViewListener(View view, YouTubePlayer youTubePlayer, Object youTubePlayerView) {
        this.view = view;
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerView = youTubePlayerView;
    }
}
