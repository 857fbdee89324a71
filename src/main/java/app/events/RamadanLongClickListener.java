/*
 * Lets a long press on a Ramadan home section ask to reload that section's data. The press is
 * routed through DialogHelper with a RamadanCallback code, and that code's onDone starts the load
 * after the user confirms. The index fixed at construction picks the section, and the stored
 * download date decides whether any dialog appears.
 */
package app.events;

import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.ui.RamadanActivity;

/**
 * Long-press counterpart of RamadanClickListener: 0 is live TV, 1 is movies, and any other index is
 * series.
 */
public final class RamadanLongClickListener implements View.OnLongClickListener {
    /**
     * Any value other than 0 or 1, negative values included, reaches the series branch.
     */
    public final int index;
    public final RamadanActivity activity;

    public RamadanLongClickListener(RamadanActivity ramadanActivity, int index) {
        this.index = index;
        this.activity = ramadanActivity;
    }

    // Long-press offers a reload of the chosen section once it has been loaded before.
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int index = this.index;
        RamadanActivity ramadanActivity = this.activity;
        // Callback codes 2, 6 and 7 make onDone reload live TV, movies and series.
        // With no stored date a long press does nothing.
        switch (index) {
            case 0:
                if (!ramadanActivity.preferences.getString("date_tv").isEmpty()) {
                    // These codes differ from the ones RamadanClickListener passes for the same
                    // reload, but the comment above says they lead to the same three loads.
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_tv", new RamadanCallback(ramadanActivity, 2));
                    break;
                }
                break;
            case 1:
                if (!ramadanActivity.preferences.getString("date_movies").isEmpty()) {
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_movies", new RamadanCallback(ramadanActivity, 6));
                    break;
                }
                break;
            default:
                // Example: index 2 with a stored date_series offers the series reload, and index 2
                // with an empty date_series does nothing.
                if (!ramadanActivity.preferences.getString("date_series").isEmpty()) {
                    DialogHelper.showReloadDataDialog(ramadanActivity, "date_series", new RamadanCallback(ramadanActivity, 7));
                    break;
                }
                break;
        }
        // Returning false leaves the long press unconsumed, so on release the view's click
        // listener can still run.
        return false;
    }
}
