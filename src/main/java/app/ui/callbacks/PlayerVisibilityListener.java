package app.ui.callbacks;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.config.AppConfig;
import cyrorio.player.R;
import cyrorio.player.activity.ExoPlayerActivity;

/**
 * openCount is passed straight to setVisibility, so it must be a View visibility constant: 0 means
 * VISIBLE.
 */
public final class PlayerVisibilityListener implements PlayerView.ControllerVisibilityListener {

    // Keep reference to the activity
    public final ExoPlayerActivity activity;

    // Constructor receiving activity
    public PlayerVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int openCount) {

        // Track whether the player controls are open
        activity.controlsHidden = openCount == 0;

        // Key seeking is blocked while the controller (the view's F) is fully shown (its j()).
        activity.keySeekDisabled = activity.playerView.isControllerFullyVisible();

        // In picture-in-picture the toolbar and skip layout stay hidden whatever openCount is.
        if (activity.inPictureInPicture) {

            // Hide player toolbar
            activity.findViewById(R.id.player_toolbar).setVisibility(View.INVISIBLE);

            // Hide the episode layout if it is shown
            if (activity.playerType.equals("episodes") &&
                    activity.skipNextLayout.getVisibility() != View.GONE) {

                activity.skipNextLayout.setVisibility(View.GONE);
            }

        } else {

            // Toggle visibility of player toolbar
            activity.findViewById(R.id.player_toolbar).setVisibility(openCount);

            // Update the episode layout visibility while more episodes remain
            if (activity.playerType.equals("episodes") &&
                    AppConfig.selectedEpisode < AppConfig.episodeList.size()) {

                activity.skipNextLayout.setVisibility(openCount);
            }

            // Handle TV Box focus behavior
            if (activity.isTvBox && openCount == 0) {

                // Focus failures are swallowed, so a missing play/pause view cannot break the
                // visibility callback.
                try {

                    // Request focus on play/pause button
                    activity.findViewById(R.id.exo_play_pause).requestFocus();

                } catch (Exception ignored) {

                }
            }
        }
    }
}
