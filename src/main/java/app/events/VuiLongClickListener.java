/*
 * Long-pressing a live TV, movie or series tile offers the reload dialog with a VuiActionListener,
 * but only when that catalogue has a stored date.
 */
package app.events;

import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.ui.VUIActivity;

public final class VuiLongClickListener implements View.OnLongClickListener {
    /**
     * 0 selects live TV, 1 movies, and any other value series.
     */
    public final int kind;
    public final VUIActivity activity;

    public VuiLongClickListener(VUIActivity vuiActivity, int kind) {
        this.kind = kind;
        this.activity = vuiActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every path returns false, so the long press is never reported as consumed. Listener
        // kinds are 6 for live TV, 5 for movies and 2 for series.
        switch (this.kind) {
            case 0:
                if (!this.activity.prefs.getString("date_tv").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_tv", new VuiActionListener(this.activity, 6));
                    return false;
                }
                return false;
            case 1:
                if (!this.activity.prefs.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_movies", new VuiActionListener(this.activity, 5));
                    return false;
                }
                return false;
            default:
                if (!this.activity.prefs.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(this.activity, "date_series", new VuiActionListener(this.activity, 2));
                    return false;
                }
                return false;
        }
    }
}
