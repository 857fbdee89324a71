/*
 * Runs one series-screen task chosen by mode: reset paging state and open the selected item,
 * reload the series list, or start a background LoadTask that reports to a SeriesLoadCallback.
 */
package app.ui.callbacks;

import app.ui.callbacks.LoadTask;
import cyrorio.player.activity.SeriesActivity;

public final class SeriesRunnable implements Runnable {

    public final int mode;

    public final SeriesActivity activity;

    public SeriesRunnable(SeriesActivity seriesActivity, int i) {
        this.mode = i;
        this.activity = seriesActivity;
    }

    @Override
    public final void run() {
        SeriesActivity seriesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // All three flags are cleared and the page restarts at 1 before openSelectedItem
                // runs, so it starts from a fresh paging state.
                Boolean bool = Boolean.FALSE;
                seriesActivity.categoryChanged = bool;
                seriesActivity.loading = bool;
                seriesActivity.hasMore = bool;
                seriesActivity.page = 1;
                seriesActivity.openSelectedItem();
                return;
            case 1:
                seriesActivity.loadSeries();
                return;
            default:
                new LoadTask(seriesActivity, 3, new SeriesLoadCallback(seriesActivity, 0)).start();
                return;
        }
    }
}
