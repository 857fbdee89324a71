/*
 * Each run reads a progress counter kept on the sports activity, steps it, updates the matching
 * bar and posts itself again on that section's handler until the counter reaches 100. Kinds 0 and
 * 3 share movieProgress and movieHandler, 1 and 2 share liveProgress and liveHandler, and 4 and
 * the default share seriesProgress and seriesHandler. Two kinds of one section running together
 * would each step the same counter. Kinds 2, 3 and 4 also stamp the current date for their
 * catalogue and refresh its date label on every step.
 */
package app.events;

import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.ui.SportsActivity;
import preferences.PrefsHelper;

// Advances one of the loading progress bars by one step every 10 ms and hides its views at 99.
public final class SportsProgressTask implements Runnable {
    /**
     * Kind 0 is movie, 1 live, 2 live reload, 3 movie reload and 4 series reload; any other value
     * is plain series.
     */
    public final int kind;
    public final SportsActivity activity;

    public SportsProgressTask(SportsActivity sportsActivity, int kind) {
        this.kind = kind;
        this.activity = sportsActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The counter is never reset here, so the caller must set it below 100 before
                // posting or the first run returns at once. Starting from 0, the chain takes 100
                // steps, about one second plus handler latency.
                int movieProgress = this.activity.movieProgress;
                if (movieProgress < 100) {
                    int nextMovieProgress = movieProgress + 1;
                    this.activity.movieProgress = nextMovieProgress;
                    this.activity.movieProgressBar.setProgress(nextMovieProgress);
                    // Views are hidden on the step that makes 99. The run that sets 100 still
                    // reposts once, and the following run sees 100 and ends the chain: 98 becomes
                    // 99 and hides, 99 becomes 100, and 100 stops.
                    if (this.activity.movieProgress == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Removing this runnable from movieHandler, or setting the counter to 100,
                    // stops the chain early.
                    this.activity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 1:
                int liveProgress = this.activity.liveProgress;
                if (liveProgress < 100) {
                    int nextLiveProgress = liveProgress + 1;
                    this.activity.liveProgress = nextLiveProgress;
                    this.activity.liveProgressBar.setProgress(nextLiveProgress);
                    if (this.activity.liveProgress == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Live kinds 1 and 2 hide four entries at once because they share one counter
                    // and bar.
                    this.activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 2:
                int liveReloadProgress = this.activity.liveProgress;
                if (liveReloadProgress < 100) {
                    int nextLiveReloadProgress = liveReloadProgress + 1;
                    this.activity.liveProgress = nextLiveReloadProgress;
                    this.activity.liveProgressBar.setProgress(nextLiveReloadProgress);
                    if (this.activity.liveProgress == 99) {
                        this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        this.activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // The date is stored and the label refreshed on every step, not only at the
                    // end; isDateMissing's result goes in as showDate's first argument.
                    this.activity.prefs.setCurrentDate("date_tv");
                    this.activity.showDate(PrefsHelper.isDateMissing(this.activity.prefs, "date_tv"), "date_tv", false);
                    this.activity.liveHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 3:
                int movieReloadProgress = this.activity.movieProgress;
                if (movieReloadProgress < 100) {
                    int nextMovieReloadProgress = movieReloadProgress + 1;
                    this.activity.movieProgress = nextMovieReloadProgress;
                    this.activity.movieProgressBar.setProgress(nextMovieReloadProgress);
                    if (this.activity.movieProgress == 99) {
                        this.activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        this.activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Same stamping and refresh as kind 2, but for the movie catalogue.
                    this.activity.prefs.setCurrentDate("date_movies");
                    this.activity.showDate(PrefsHelper.isDateMissing(this.activity.prefs, "date_movies"), "date_movies", false);
                    this.activity.movieHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            case 4:
                int seriesReloadProgress = this.activity.seriesProgress;
                if (seriesReloadProgress < 100) {
                    int nextSeriesReloadProgress = seriesReloadProgress + 1;
                    this.activity.seriesProgress = nextSeriesReloadProgress;
                    this.activity.seriesProgressBar.setProgress(nextSeriesReloadProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // Same stamping and refresh as kind 2, but for the series catalogue.
                    this.activity.prefs.setCurrentDate("date_series");
                    this.activity.showDate(PrefsHelper.isDateMissing(this.activity.prefs, "date_series"), "date_series", false);
                    this.activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            default:
                // Plain series stepping, taken by 5 and any value without its own case; it updates
                // no date.
                int seriesProgress = this.activity.seriesProgress;
                if (seriesProgress < 100) {
                    int nextSeriesProgress = seriesProgress + 1;
                    this.activity.seriesProgress = nextSeriesProgress;
                    this.activity.seriesProgressBar.setProgress(nextSeriesProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
        }
    }
}
