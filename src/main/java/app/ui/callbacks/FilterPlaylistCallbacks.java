/*
 * The load callback creates mode 2 for category rows, 3 for the adult unlock dialog and 4 for the
 * channel grid; the filter button creates mode 1. Every mode's onReload calls loadPlaylists.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cyrorio.player.activity.FilterPlaylistActivity;

import app.dialog.DialogCallback;
import app.dialog.ItemSelectionListener;
import app.model.ChannelItem;
import app.ui.CategorySelectListener;
import app.ui.PositionCallback;

/**
 * Routes dialog, selection and category callbacks back to the filter screen. The mode chooses the
 * reaction in onReload and onSelected; onRefresh ignores it.
 */
public final class FilterPlaylistCallbacks
        implements DialogCallback,
        ItemSelectionListener,
        CategorySelectListener,
        PositionCallback {

    public final FilterPlaylistActivity activity;
    public final int mode;

    public FilterPlaylistCallbacks(
            FilterPlaylistActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        // Both branches call loadPlaylists, so this method acts the same for every mode.
        switch (mode) {

            case 0:

                if (FilterPlaylistActivity.defaultIndex == 0) {
                }

                activity.loadPlaylists();
                return;

            default:

                if (FilterPlaylistActivity.defaultIndex == 0) {
                }

                activity.loadPlaylists();
        }
    }

    @Override
    public void onRefresh() {

        FilterPlaylistActivity activity =
                this.activity;

        if (FilterPlaylistActivity.defaultIndex == 0) {
        }

        // A zero-delay post runs the reselect on the main thread on a later loop pass, not inside
        // the dialog's own callback, whatever thread calls onRefresh.
        new Handler(
                Looper.getMainLooper())
                .postDelayed(
                        new FilterPlaylistTask(
                                activity,
                                1),
                        0);
    }

    @Override
    public void onSelected(int position) {

        int mode = this.mode;

        FilterPlaylistActivity activity =
                this.activity;

        // Only mode 2, the category list, switches category. Every other mode returns the chosen
        // channel as the screen's result; this includes 4 from the channel grid.
        switch (mode) {

            case 2:

                if (FilterPlaylistActivity.defaultIndex == 0) {
                }

                // The position goes to FilterPlaylistRunnable in mode 1.
                new Handler(
                        Looper.getMainLooper())
                        .postDelayed(
                                new FilterPlaylistRunnable(
                                        activity,
                                        position,
                                        1),
                                0);

                return;

            default:

                if (FilterPlaylistActivity.defaultIndex == 0) {
                }

                Intent intent =
                        new Intent();

                // The row is cast to ChannelItem, so activity.items must hold channels; a position
                // out of range throws before any result is set.
                intent.putExtra(
                        "stream_id",
                        ((ChannelItem) activity.items
                                .get(position)).streamId);

                // RESULT_OK with stream_id goes back to the activity that started this screen for
                // a result, and finish then delivers it.
                activity.setResult(
                        Activity.RESULT_OK,
                        intent);

                activity.finish();
        }
    }
}
