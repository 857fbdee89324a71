/*
 * Links the live player's controller visibility to the activity. Each change records whether the
 * controls show. On a TV box, newly shown controls also pull focus to the play button, so the
 * remote lands on it.
 */
package callbacks;

import android.view.View;

import androidx.media3.ui.PlayerView;

import cyrorio.player.activity.ExoPlayerLiveActivity;

/**
 * Reference to the live player screen (activity) for its controller, its channel list and its
 * track dialogs. As the controller visibility listener it records whether the controls show
 * (controlsShown, which the back key reads on TV boxes) and, on a TV box, puts the focus on the
 * play button when they appear.
 */
public final class PlayerCallbacks implements PlayerView.ControllerVisibilityListener {
    public final ExoPlayerLiveActivity activity;

    public PlayerCallbacks(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        activity.controlsShown = visibility == View.VISIBLE;
        // Focus is not moved in picture-in-picture, where the controls are not interactive.
        if (activity.isTvBox && visibility == View.VISIBLE && !activity.inPipMode) {
            activity.playButton.requestFocus();
        }
    }
}
