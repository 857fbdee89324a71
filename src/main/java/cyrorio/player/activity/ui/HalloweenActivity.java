/*
 * Halloween home screen on top of ThemeHomeActivity: the base onCreate calls bindSectionBars,
 * bindClicks, checkAccount and runLaunchRefresh. This class supplies the layout, the insets and
 * back kinds, and three download bars, each with a main-thread handler and a step counter. Unlike
 * the base, it wires every tile, header button and renew row to a HalloweenClickListener code, and
 * it adds HalloweenLongClickListener on the three section tiles. The base code reaches the bars
 * and counters only through the section accessors, which must keep 0 as live TV and 1 as movies,
 * with anything else meaning series.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.dialog.CompletionListener;
import app.events.HalloweenCallback;
import app.events.HalloweenClickListener;
import app.events.HalloweenHolder;
import app.events.HalloweenLongClickListener;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.ui.callbacks.ActionRunnable;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The Halloween theme home (is_theme 4): tiles for live TV, movies, series, EPG, catch-up,
 * multi-screen and radio, header buttons, and one renew row per section with its last download
 * date. A section with no stored date is downloaded first (CategoryLoader, HalloweenHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class HalloweenActivity extends ThemeHomeActivity {
    /**
     * Assigned in bindSectionBars from pb_live_tv, pb_movie and pb_serials. They stay null until
     * onCreate reaches that call, so sectionBar returns null before then.
     */
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * runRefreshProgress advances these by one every 10 ms up to 100 and then sets them back to 0.
     * runLaunchRefresh zeroes them before a run starts.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_halloween; }
    @Override protected int insetsKind() { return 13; }
    @Override protected int backKind() { return 20; }
    /** The popup ad (ActionRunnable 26). */
    @Override protected Runnable popupAd() { return new ActionRunnable(this, 26); }

    /**
     * Any section other than 0 or 1 falls to the series bar, so both 2 and 5 give serialsProgress.
     * The handler and counter accessors below use the same mapping.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveTvProgress : section == 1 ? movieProgress : serialsProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : serialsHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgressCount : section == 1 ? movieProgressCount : serialsProgressCount; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgressCount = count; else if (section == 1) movieProgressCount = count; else serialsProgressCount = count; }
    /**
     * kind is the holder's code, not a section index: the base loaders pass 0 for live TV, 3 for
     * movies and 2 for series.
     */
    @Override protected StatusCallback sectionHolder(int kind) { return new HalloweenHolder(this, kind); }

    /** The no-data dialog's yes: HalloweenCallback kind 0, which loads live TV. */
    @Override protected CompletionListener noDataListener() { return new HalloweenCallback(this, 0); }

    @Override protected void bindSectionBars() {
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
    }

    /**
     * Replaces the base wiring, so onTileClick and onTileLongClick are never attached here. Each
     * number is a HalloweenClickListener code, and the three section tiles carry both a click and
     * a long-click listener.
     */
    @Override protected void bindClicks() {
        // Header buttons
        findViewById(R.id.iv_notifications).setOnClickListener(new HalloweenClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new HalloweenClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new HalloweenClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HalloweenClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new HalloweenClickListener(this, 13));

        // Tiles
        findViewById(R.id.select_live).setOnClickListener(new HalloweenClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new HalloweenClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new HalloweenClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new HalloweenClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HalloweenClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new HalloweenClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new HalloweenClickListener(this, 9));

        // Renew rows
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HalloweenClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HalloweenClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HalloweenClickListener(this, 6));

        // Long presses offer a reload
        findViewById(R.id.select_live).setOnLongClickListener(new HalloweenLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HalloweenLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HalloweenLongClickListener(this, 2));
    }

    /**
     * Offline, the check is skipped with no message. Online, an ActivationTask reports to
     * HalloweenHolder kind 1 with a body built from the saved username and password.
     */
    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new HalloweenHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }
}
