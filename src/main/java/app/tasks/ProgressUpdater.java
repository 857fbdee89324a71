/*
 * Runnable that does a single screen update when it runs, chosen by its code.
 */
package app.tasks;

import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.ExoPlayerLiveActivity;

/**
 * A deferred screen action picked by code: 24 refreshes the download progress on
 * DetailsMovieActivity (which posts it again every second), 27 starts playing the current channel
 * on ExoPlayerLiveActivity. target must be the screen of its code.
 */
public final class ProgressUpdater implements Runnable {

    public final Object target;
    public final int code;

    public ProgressUpdater(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (code) {
            // Only 27 is matched. Every other code, 24 included, goes to DetailsMovieActivity, so
            // target must be that screen or the cast throws ClassCastException.
            case 27:
                ((ExoPlayerLiveActivity) target).playCurrentChannel();
                return;
            default:
                ((DetailsMovieActivity) target).refreshDownloadProgress();
        }
    }
}
