/*
 * Runs one of three movie-list steps for a MovieActivity by action code. Code 0 resets paging
 * state and calls playCurrent, and 1 calls loadMovies. Any other code starts a LoadTask whose
 * result goes to a MovieLoadCallback with action 0.
 */
package app.ui.callbacks;

import cyrorio.player.activity.MovieActivity;
import app.ui.callbacks.LoadTask;

public final class MovieRunnable implements Runnable {

    public final int action;
    public final MovieActivity activity;

    public MovieRunnable(final MovieActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {

            case 0:
                // Clear the end-of-list, first-page and loading flags, and go back to page 1
                // before playCurrent runs.
                activity.reloadPending = false;
                activity.initialLoaded = false;
                activity.isLoading = false;
                // All four fields are set before playCurrent, so that call sees page 1 with no
                // flag left over from the previous listing.
                activity.page = 1;
                activity.playCurrent();
                break;

            case 1:
                // Unlike case 0, no paging state is touched, so loading continues from the current
                // page and flags.
                activity.loadMovies();
                break;

            default:
                // load type 5 for playlists, 2 otherwise
                new LoadTask(activity, activity.pageType.equals("playlist") ? 5 : 2, new MovieLoadCallback(activity, 0)).start();
                break;
        }
    }
}
