/*
 * OnLongClickListener fixed to one home tile by kind. It checks that section's date key in
 * activity.settings and, when a date is stored, opens the reload dialog with a ChristmasHolder for
 * that section.
 */
package handlers;

import android.view.View;

import app.dialog.DialogHelper;
import app.events.ChristmasHolder;
import cyrorio.player.activity.ui.ChristmasActivity;

/**
 * Long presses on the Christmas home tiles: kind 0 live TV, 1 movies, 2 series. A section with a
 * stored date offers to download it again; without one nothing happens. The press is never
 * consumed, as on the other homes.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final ChristmasActivity activity;
    public final int kind;

    public LongClickHandler(ChristmasActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                if (!activity.settings.getString("date_tv").isEmpty()) {
                    // The holder kind differs from the tile kind, as in ClickHandler: tile 1
                    // (movies) passes holder 3, and tile 2 (series) passes holder 2.
                    DialogHelper.showReloadDataDialog(activity, "date_tv", new ChristmasHolder(activity, 0));
                }
                return false;
            case 1:
                if (!activity.settings.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(activity, "date_movies", new ChristmasHolder(activity, 3));
                }
                return false;
            // Every kind other than 0 and 1 is treated as series.
            default:
                if (!activity.settings.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(activity, "date_series", new ChristmasHolder(activity, 2));
                }
                return false;
        }
    }
}
