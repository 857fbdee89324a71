/*
 * Routes MovieActivity's result, list, dialog and ad callbacks back into the activity, with type
 * choosing what an item selection does. With type 1 a selection goes to the ad manager; otherwise
 * it switches the category. onRefresh and onReload re-run the activity's loaders. A requested
 * position opens either the player or the details screen from the movies list.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.dialog.ItemSelectionListener;
import app.dialog.DialogCallback;
import events.AdListener;
import app.model.StreamItem;
import app.ui.CategorySelectListener;
import app.ui.OnItemSelectedListener;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.ExoPlayerActivity;
import cyrorio.player.activity.MovieActivity;
import androidx.activity.result.ActivityResultCallback;

public final class MovieActivityListener implements ActivityResultCallback, OnItemSelectedListener, DialogCallback, AdListener, ItemSelectionListener, CategorySelectListener {

    // Reference to the MovieActivity instance
    public final MovieActivity activity;

    // Type identifier used internally
    public final int type;

    // Constructor storing the activity and type
    public MovieActivityListener(MovieActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // Handles activity result callback
    @Override
    public void onActivityResult(Object result) {

        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;

        Activity activity = this.activity;

        // Only a successful result that carries data recreates the activity; cancelled results, or
        // results without an Intent, leave it as it is.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            activity.recreate();
        }
    }

    // Handles item selection based on listener type
    @Override
    public void onSelected(int position) {

        switch (type) {

            case 1:

                // With type 1 the position is passed to the ad manager instead of changing the
                // category.
                activity.adManager.showInterstitialAd(position);

                break;

            default:

                // Picking the category that is already selected is ignored, so its list is not
                // reloaded; onRefresh is the path that reloads it.
                if (activity.selectedIndex != position) {
                    activity.selectCategory(position);
                }

                break;
        }

    }

    // Reloads the current category
    @Override
    public void onRefresh() {
        activity.selectCategory(activity.selectedIndex);
    }

    // Opens an item based on pageType
    @Override
    public void onInterstitialRequested(int pos) {

        Intent intent;

        // On a "playlist" page the item's id is sent as video_url and played directly; any other
        // pageType opens the details screen. pos must be a valid index into movies, or get throws.
        if (activity.pageType.equals("playlist")) {

            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((StreamItem) activity.movies.get(pos)).name);
            intent.putExtra("video_url", ((StreamItem) activity.movies.get(pos)).id);

        } else {

            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((StreamItem) activity.movies.get(pos)).id);
            intent.putExtra("stream_name", ((StreamItem) activity.movies.get(pos)).name);
            intent.putExtra("stream_icon", ((StreamItem) activity.movies.get(pos)).icon);
            intent.putExtra("stream_rating", ((StreamItem) activity.movies.get(pos)).rating);
        }

        activity.startActivity(intent);
    }

    // Called after the password check passes
    @Override
    public void onReload() {
        activity.loadMovies();
    }
}
