/*
 * Wires the VUI home's views to listener objects that each carry an int kind, and overrides the
 * section hooks of ThemeHomeActivity. Every section hook maps an index the same way: 0 is live, 1
 * is movies, and anything else is series. Each index selects one of three parallel groups of
 * fields: a bar, a handler and a counter. The bars are only filled by bindSectionBars, so
 * sectionBar returns null until that has run. The account check and the section downloads both
 * report through VuiHolder, told apart only by the kind they are built with.
 */
package cyrorio.player.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.dialog.CompletionListener;
import app.events.DeferredTask;
import app.events.VuiActionListener;
import app.events.VuiClickListener;
import app.events.VuiHolder;
import app.events.VuiLongClickListener;
import app.listener.StatusCallback;
import app.loader.ActivationTask;
import app.util.PlayerUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.utils.NetworkUtils;

/**
 * The VUI theme home (is_theme 1): tiles for live TV, movies, series, EPG, catch-up,
 * multi-screen and radio, header buttons, and one renew row per section with its last download
 * date. A section with no stored date is downloaded first (CategoryLoader, VuiHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class VUIActivity extends ThemeHomeActivity {
    /**
     * These stay null until bindSectionBars runs, and sectionBar returns them as they are.
     */
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    /**
     * Each section has its own main-thread handler, and sectionHandler hands out the one for the
     * index it is given.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * These are read and written only through sectionCount and setSectionCount, and all start at
     * 0.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_vui; }
    @Override protected int insetsKind() { return 18; }
    @Override protected int backKind() { return 22; }
    /** The popup ad (DeferredTask 0). */
    @Override protected Runnable popupAd() { return new DeferredTask(this, 0); }

    /**
     * Any index other than 0 or 1 falls to series, so both 2 and an out-of-range 5 yield
     * serialsProgress.
     */
    @Override public ProgressBar sectionBar(int section) { return section == 0 ? liveTvProgress : section == 1 ? movieProgress : serialsProgress; }
    @Override public Handler sectionHandler(int section) { return section == 0 ? liveHandler : section == 1 ? movieHandler : serialsHandler; }
    @Override protected int sectionCount(int section) { return section == 0 ? liveProgressCount : section == 1 ? movieProgressCount : serialsProgressCount; }
    /**
     * This uses the same mapping as the getters, so setSectionCount(7, n) writes
     * serialsProgressCount.
     */
    @Override public void setSectionCount(int section, int count) { if (section == 0) liveProgressCount = count; else if (section == 1) movieProgressCount = count; else serialsProgressCount = count; }
    /**
     * Each call builds a new VuiHolder for the given kind, so no holder is shared between
     * requests.
     */
    @Override protected StatusCallback sectionHolder(int kind) { return new VuiHolder(this, kind); }

    /** The no-data dialog's yes: VuiActionListener kind 0, which loads live TV. */
    @Override protected CompletionListener noDataListener() { return new VuiActionListener(this, 0); }

    /**
     * The ids come from the layout set by getLayoutId.
     */
    @Override protected void bindSectionBars() {
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
    }

    /**
     * Each view gets a new listener holding this activity and a kind number, and that number alone
     * picks the action. Swapping two numbers swaps what the two views do.
     */
    @Override protected void bindClicks() {
        // Header buttons
        findViewById(R.id.iv_notifications).setOnClickListener(new VuiClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new VuiClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new VuiClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VuiClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new VuiClickListener(this, 12));

        // Tiles
        findViewById(R.id.select_live).setOnClickListener(new VuiClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VuiClickListener(this, 14));
        // Kinds do not follow view order: the series tile uses kind 0, while the live tile uses
        // 13.
        findViewById(R.id.select_serials).setOnClickListener(new VuiClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new VuiClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VuiClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new VuiClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new VuiClickListener(this, 8));

        // Renew rows
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VuiClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VuiClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VuiClickListener(this, 5));

        // Long presses offer a reload
        findViewById(R.id.select_live).setOnLongClickListener(new VuiLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VuiLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VuiLongClickListener(this, 2));
    }

    /**
     * When offline, no request is sent and no holder is called. The credentials and URL come from
     * prefs, and the result goes to VuiHolder kind 1.
     */
    @Override protected void checkAccount() {
        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new VuiHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();
    }
}
