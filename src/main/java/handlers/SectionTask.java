/*
 * BaseTask that reads three counts from the store in doInBackground and writes them to the home's
 * text views in onPostExecute. The counts are kept in fields because doInBackground only returns a
 * fixed "1", and onPostExecute does not read its argument.
 */
package handlers;

import app.data.LogoutTask;
import app.util.BaseTask;
import cyrorio.player.activity.ui.ChristmasActivity;

/**
 * Counts the stored live channels, movies and series in the background and shows the totals on
 * the Christmas home's section tiles.
 */
public final class SectionTask extends BaseTask {

    public final ChristmasActivity activity;
    public final int code;
    public int liveCount;
    public int movieCount;
    public int seriesCount;

    public SectionTask(ChristmasActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final String doInBackground() {
        LogoutTask store = new LogoutTask(activity, 1);
        liveCount = store.getLiveSize();
        movieCount = store.getMovieSize();
        seriesCount = store.getSeriesSize();
        return "1";
    }

    @Override
    public final void onPostExecute(Object result) {
        // The executor is shut down before the finishing check, so it is released even when the
        // screen is gone.
        shutdownExecutor();
        if (activity.isFinishing()) return;
        // The counts are shown as plain numbers, for example 0 when nothing is stored.
        activity.totalLiveText.setText(String.valueOf(liveCount));
        activity.totalMoviesText.setText(String.valueOf(movieCount));
        activity.totalSerialsText.setText(String.valueOf(seriesCount));
    }
}
