/*
 * One UI home screen that supplies ThemeHomeActivity's hooks: its layout, the insets and back
 * kinds, ActionRunnable 27 as the popup ad, three download bars each with a main-thread handler
 * and step counter, and OneUiHolder callbacks. Clicks, long presses and the no-data dialog all
 * keep the base behaviour, through onTileClick, onTileLongClick and loadLiveTv.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.events.OneUiHolder;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.ui.callbacks.ActionRunnable;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The One UI theme home (is_theme 0, the default): tiles for live TV, movies, series, EPG,
 * catch-up, multi-screen and radio, header buttons, and one renew row per section with its last
 * download date. A section with no stored date is downloaded first (CategoryLoader, OneUiHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class OneUIActivity extends ThemeHomeActivity {
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only through sectionCount and setSectionCount. A launch refresh zeroes one
     * of them, steps it to 100 every 10 ms, then zeroes it again.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_one_ui; }
    @Override protected int insetsKind() { return 15; }
    @Override protected int backKind() { return 23; }
    @Override protected Runnable popupAd() { return new ActionRunnable(this, 27); }

    /**
     * Any section but 0 or 1 selects the series bar, so callers must keep 0 for live TV and 1 for
     * movies.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveTvProgress : section == 1 ? movieProgress : serialsProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : serialsHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgressCount : section == 1 ? movieProgressCount : serialsProgressCount; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgressCount = count; else if (section == 1) movieProgressCount = count; else serialsProgressCount = count; }
    @Override protected StatusCallback sectionHolder(int kind) { return new OneUiHolder(this, kind); }

    /**
     * Must run before runLaunchRefresh in onCreate, which reads these bars through sectionBar.
     */
    @Override protected void bindSectionBars() {
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
    }

    /**
     * Offline, nothing is sent. Online, OneUiHolder kind 1 receives the ActivationTask result.
     */
    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new OneUiHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }
}
