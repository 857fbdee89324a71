/*
 * Click handler for the filter screen. Mode 0 closes the screen; any other mode opens the filter
 * dialog with a mode-1 FilterPlaylistCallbacks as its callback.
 */
package app.ui.callbacks;

import android.view.View;

import cyrorio.player.activity.FilterPlaylistActivity;

import app.dialog.DialogHelper;

public final class FilterPlaylistClickListener
        implements View.OnClickListener {

    public final FilterPlaylistActivity activity;
    public final int mode;

    public FilterPlaylistClickListener(
            FilterPlaylistActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        switch (mode) {

            case 0:
                if (FilterPlaylistActivity.defaultIndex == 0) {
                }
                // Finishing without setResult leaves the caller with the default canceled result
                // and no stream_id.
                activity.finish();
                return;

            default:
                if (FilterPlaylistActivity.defaultIndex == 0) {
                }
                // onRefresh ignores the mode and posts FilterPlaylistTask mode 1, which
                // reselects the current category.
                DialogHelper.showFilterDialog(
                        activity,
                        1,
                        new FilterPlaylistCallbacks(activity, 1));
        }
    }
}
