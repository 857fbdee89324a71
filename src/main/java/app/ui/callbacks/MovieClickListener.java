/*
 * Routes taps on the movie screen by action code. Code 0 opens the filter dialog with a
 * MovieActivityListener of action 4 as callback, 1 opens search, 2 opens category filtering for a
 * result, and any other code closes the screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.FilterCategoriesActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.SearchActivity;

public final class MovieClickListener implements View.OnClickListener {

    public final int action;
    public final MovieActivity activity;

    public MovieClickListener(final MovieActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                DialogHelper.showFilterDialog(activity, 2, new MovieActivityListener(activity, 4));
                break;

            // Braces give each case its own scope, so both cases can declare intent.
            case 1: {
                Intent intent = new Intent(activity, SearchActivity.class);
                // pageType must be non-null here. "playlist" sends search to the MoviePlaylist
                // page, and any other value to Movie.
                if (activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "MoviePlaylist");
                } else {
                    intent.putExtra("page", "Movie");
                }
                activity.startActivity(intent);
                break;
            }

            case 2: {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                // Launched through resultLauncher instead of startActivity, so the outcome returns
                // to the callback registered with it.
                activity.resultLauncher.launch(intent);
                break;
            }

            default:
                activity.finish();
                break;
        }
    }
}
