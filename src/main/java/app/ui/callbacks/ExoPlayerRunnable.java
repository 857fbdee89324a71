/*
 * A Runnable for ExoPlayerActivity that calls playNextEpisode when the action is 0. Any other
 * action calls loadMedia, so the step can be posted for later.
 */
package app.ui.callbacks;

import cyrorio.player.activity.ExoPlayerActivity;

public final class ExoPlayerRunnable implements Runnable {

    public final int action;
    public final ExoPlayerActivity activity;

    public ExoPlayerRunnable(final ExoPlayerActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.playNextEpisode();
                break;

            default:
                activity.loadMedia();
                break;
        }
    }
}
