/*
 * Ramadan home screen that supplies ThemeHomeActivity's hooks: layout, insets and back kinds,
 * ActionRunnable 28, three download bars with handlers and step counters, and RamadanHolder
 * callbacks. It replaces the base click wiring with RamadanClickListener and
 * RamadanLongClickListener codes. For those listeners it exposes the settings client as
 * preferences and the live-data check as canOpenSection. Its no-data dialog answers through
 * RamadanCallback rather than calling loadLiveTv directly.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.dialog.CompletionListener;
import app.events.RamadanClickListener;
import app.events.RamadanLongClickListener;
import app.events.RamadanCallback;
import app.events.RamadanHolder;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.ActionRunnable;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The Ramadan theme home (is_theme 5): tiles for live TV, movies, series, EPG, catch-up,
 * multi-screen and radio, header buttons, and one renew row per section with its last download
 * date. A section with no stored date is downloaded first (CategoryLoader, RamadanHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class RamadanActivity extends ThemeHomeActivity {
    /** The settings client (the same object as prefs) under the name the listeners read. */
    public PlayerApiClient preferences;
    /**
     * Filled in bindSectionBars; null until onCreate reaches that call.
     */
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * After a launch refresh, runRefreshProgress steps these from 0 to 100 every 10 ms, then
     * resets them to 0.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    /**
     * The base class finds the renew rows, shimmers, overlays and tiles by id, so they must exist
     * in this layout or findViewById returns null for them.
     */
    @Override public final int getLayoutId() { return R.layout.activity_themes_ramadan; }
    @Override protected int insetsKind() { return 16; }
    @Override protected int backKind() { return 21; }
    /** The popup ad (ActionRunnable 28). */
    @Override protected Runnable popupAd() { return new ActionRunnable(this, 28); }

    /**
     * Section 0 gives live TV, 1 gives movies and every other value gives series. sectionHandler
     * and sectionCount follow the same mapping.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveTvProgress : section == 1 ? movieProgress : serialsProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : serialsHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgressCount : section == 1 ? movieProgressCount : serialsProgressCount; }
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgressCount = count; else if (section == 1) movieProgressCount = count; else serialsProgressCount = count; }
    /**
     * Holder kinds are the loaders' codes: 0 live TV, 3 movies, 2 series, and 1 for the account
     * check.
     */
    @Override protected StatusCallback sectionHolder(int kind) { return new RamadanHolder(this, kind); }

    /** The no-data dialog's yes: RamadanCallback code 1, which loads live TV. */
    @Override protected CompletionListener noDataListener() { return new RamadanCallback(this, 1); }

    /** The section check under the name RamadanClickListener calls. */
    public final boolean canOpenSection() { return hasLiveData(); }

    /**
     * onCreate calls this after prefs is created, so copying it here gives the listeners a
     * non-null preferences. Anything that reads preferences earlier in onCreate sees null.
     */
    @Override protected void bindSectionBars() {
        preferences = prefs;
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
    }

    /**
     * Replaces the base bindClicks, so onTileClick and onTileLongClick are not attached. Each
     * number is a RamadanClickListener code, and these codes differ from the Halloween theme's
     * codes for the same views.
     */
    @Override protected void bindClicks() {
        // Header buttons
        findViewById(R.id.iv_notifications).setOnClickListener(new RamadanClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new RamadanClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new RamadanClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new RamadanClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new RamadanClickListener(this, 12));

        // Tiles
        findViewById(R.id.select_live).setOnClickListener(new RamadanClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new RamadanClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new RamadanClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new RamadanClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new RamadanClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new RamadanClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new RamadanClickListener(this, 8));

        // Renew rows
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new RamadanClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new RamadanClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new RamadanClickListener(this, 5));

        // Long presses offer a reload
        findViewById(R.id.select_live).setOnLongClickListener(new RamadanLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new RamadanLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new RamadanLongClickListener(this, 2));
    }

    /**
     * Offline, nothing is sent and no message is shown. Online, the ActivationTask reports to
     * RamadanHolder kind 1.
     */
    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new RamadanHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }
}
