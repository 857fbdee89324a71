/*
 * Long-pressing a live TV, movie or series tile offers the reload dialog, but only when that
 * catalogue has a stored date; otherwise nothing happens.
 */
package app.events;

import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.ui.HalloweenActivity;

public final class HalloweenLongClickListener implements View.OnLongClickListener {
    /**
     * 0 selects live TV, 1 movies, and any other value series.
     */
    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenLongClickListener(HalloweenActivity halloweenActivity, int kind) {
        this.kind = kind;
        this.activity = halloweenActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every path returns false, so the long press is never reported as consumed. Callback
        // kinds 3, 4 and 5 load live TV, movies and series in onDone().
        switch (this.kind) {
            case 0:
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_tv", new HalloweenCallback(this.activity, 3));
                    return false;
                }
                return false;
            case 1:
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_movies", new HalloweenCallback(this.activity, 4));
                    return false;
                }
                return false;
            default:
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_series", new HalloweenCallback(this.activity, 5));
                    return false;
                }
                return false;
        }
    }
}
