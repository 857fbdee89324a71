/*
 * Sports home screen that supplies ThemeHomeActivity's hooks (layout, insets and back kinds,
 * ActionRunnable 29, three bars with handlers and counters, SportsHolder callbacks). It keeps the
 * base click wiring and no-data listener. It replaces the base launch refresh: instead of
 * runRefreshProgress, it starts a SportsProgressTask on the section's handler, which steps the
 * shared counter itself. showDate forwards to updateSectionState under the name SportsHolder and
 * SportsProgressTask call.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.config.AppConfig;
import app.events.SportsHolder;
import app.events.SportsProgressTask;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.ui.callbacks.ActionRunnable;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The Sports theme home (is_theme 7): tiles for live TV, movies, series, EPG,
 * catch-up, multi-screen and radio, header buttons, and one renew row per section with its last
 * download date. A section with no stored date is downloaded first (CategoryLoader, SportsHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class SportsActivity extends ThemeHomeActivity {
    /**
     * Found in bindSectionBars, which onCreate runs before runLaunchRefresh uses them.
     */
    public ProgressBar liveProgressBar, movieProgressBar, seriesProgressBar;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter per bar, shared by the download steps (ProgressRunnable 18 to 20, up to 50) and
     * SportsProgressTask (on to 100).
     */
    public int liveProgress = 0, movieProgress = 0, seriesProgress = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_sports; }
    @Override protected int insetsKind() { return 17; }
    @Override protected int backKind() { return 26; }
    @Override protected Runnable popupAd() { return new ActionRunnable(this, 29); }

    /**
     * Any section other than 0 or 1 picks the series bar; the handler and counter accessors use
     * the same mapping.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveProgressBar : section == 1 ? movieProgressBar : seriesProgressBar; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : seriesHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgress : section == 1 ? movieProgress : seriesProgress; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgress = count; else if (section == 1) movieProgress = count; else seriesProgress = count; }
    @Override protected StatusCallback sectionHolder(int kind) { return new SportsHolder(this, kind); }

    /** The section rows' state, under the name SportsHolder and SportsProgressTask call. */
    public final void showDate(Boolean type, String category, Boolean simpleData) {
        // Same arguments and result as updateSectionState: a TRUE type shows the no-data state,
        // and FALSE or null shows the loaded one.
        updateSectionState(type, category, simpleData);
    }

    @Override protected void bindSectionBars() {
        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgressBar = findViewById(R.id.pb_serials);
    }

    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new SportsHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }

    /**
     * A launch refresh that stored a new list runs that section's bar once (SportsProgressTask
     * 1 live, 0 movies, 5 series: 0 to 100 in about one second, then the bar and the tiles'
     * overlay hide); the flag is reset first.
     */
    @Override protected void runLaunchRefresh() {
        // The base runLaunchRefresh is not called here. Each section follows the same order: flag,
        // counter, bar at 0, bar shown, overlays shown, then the first task step 10 ms later.
        // Zeroing the counter first makes the task start from 0 rather than from where an earlier
        // run stopped.
        if (AppConfig.liveRefreshFlag.equals("1")) {
            AppConfig.liveRefreshFlag = "0";
            liveProgress = 0;
            liveProgressBar.setProgress(0);
            liveProgressBar.setVisibility(View.VISIBLE);
            // Live TV covers four tiles, so all four overlays show while its bar runs; movies and
            // series each cover one.
            findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            // Posted 10 ms later on liveHandler, the same handler sectionHandler(0) returns. The
            // task's code, not the handler, picks the section it steps.
            liveHandler.postDelayed(new SportsProgressTask(this, 1), 10L);
        }
        if (AppConfig.movieRefreshFlag.equals("1")) {
            AppConfig.movieRefreshFlag = "0";
            movieProgress = 0;
            movieProgressBar.setProgress(0);
            movieProgressBar.setVisibility(View.VISIBLE);
            findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
            movieHandler.postDelayed(new SportsProgressTask(this, 0), 10L);
        }
        if (AppConfig.seriesRefreshFlag.equals("1")) {
            AppConfig.seriesRefreshFlag = "0";
            seriesProgress = 0;
            seriesProgressBar.setProgress(0);
            seriesProgressBar.setVisibility(View.VISIBLE);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            seriesHandler.postDelayed(new SportsProgressTask(this, 5), 10L);
        }
    }
}
