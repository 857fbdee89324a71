/*
 * Opens in landscape and hands the activity, the controls view and the video id to
 * YouTubeReadyListener. The ready call is posted to the player view, so it runs after the view is
 * attached and laid out. It is skipped when the screen is already closing.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.ui.callbacks.YouTubeReadyListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;

import playerimpl.YouTubePlayerListeners;

/**
 * Plays a trailer, the YouTube video id in "stream_id". The player counts as ready once the view
 * is laid out, and YouTubeReadyListener then loads the video.
 */
public class YouTubePlayerActivity extends ThemedActivity {
    public View youTubePlayerView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_youtube;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        View controlsView = findViewById(R.id.ll_youtube_ui);
        // A missing "stream_id" extra is passed on to the listener as null.
        String videoId = getIntent().getStringExtra("stream_id");
        YouTubeReadyListener readyListener = new YouTubeReadyListener(this, controlsView, videoId);
        // Ready after the view's first layout.
        youTubePlayerView.post(() -> {
            // A screen closed before the posted call runs never loads the video.
            if (!isFinishing()) {
                readyListener.onReady(new YouTubePlayerListeners());
            }
        });
    }
}
