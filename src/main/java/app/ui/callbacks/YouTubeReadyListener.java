/*
 * When the YouTube player reports ready, attaches a PlayerViewListener that ties the given view
 * and the activity's player view to it. It then loads the video if an id was given. The casts
 * assume the player is a YouTubePlayerListeners and the lifecycle a LifecycleRegistry; anything
 * else throws ClassCastException.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import cyrorio.player.activity.YouTubePlayerActivity;
import player.YouTubePlayer;
import playerimpl.YouTubePlayerListeners;
import playerlisteners.AbstractListener;
import playerutils.PlayerLoader;
import playerview.PlayerViewListener;

public final class YouTubeReadyListener extends AbstractListener {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String videoId;

    public YouTubeReadyListener(final YouTubePlayerActivity activity, final View view, final String videoId) {
        this.activity = activity;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        PlayerViewListener listener = new PlayerViewListener(view, youTubePlayer, activity.youTubePlayerView);
        YouTubePlayerListeners players = (YouTubePlayerListeners) youTubePlayer;
        // The listener is added before loading, so it is already registered for any events the
        // load raises.
        players.listeners.add(listener);
        // With a null videoId the player is only wired up and nothing is loaded.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            // only start playback right away while the activity is resumed
            PlayerLoader.load(players, ((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.RESUMED, videoId, 0f);
        }
    }
}
