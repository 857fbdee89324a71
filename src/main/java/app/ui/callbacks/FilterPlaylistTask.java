/*
 * Runnable posted on the filter screen. Mode 0 starts a LoadTask with argument 4 whose results go
 * to a mode-0 FilterPlaylistLoadCallback, which builds the category list. Any other mode reselects
 * the category at selectedIndex.
 */
package app.ui.callbacks;

import cyrorio.player.activity.FilterPlaylistActivity;

import app.ui.callbacks.LoadTask;

public final class FilterPlaylistTask
        implements Runnable {

    public final FilterPlaylistActivity activity;
    public final int mode;

    public FilterPlaylistTask(
            FilterPlaylistActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        switch (mode) {

            case 0:

                if (FilterPlaylistActivity.defaultIndex == 0) {
                }

                new LoadTask(
                        activity,
                        4,
                        new FilterPlaylistLoadCallback(activity, 0))
                        .start();

                return;

            default:

                // onRefresh posts mode 1 to reach this branch, which reselects the category the
                // screen already holds.
                activity.selectCategory(
                        activity.selectedIndex);
        }
    }
}
