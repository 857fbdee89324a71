/*
 * Drives a landscape home screen with three sections (live TV, movies, series), each with a
 * last-updated row, a shimmer, a set of overlay views and a progress bar. onCreate binds the views
 * and creates the settings client. It then sets each section's state from whether its stored date
 * key ("date_tv", "date_movies", "date_series") is empty, and applies the snowfall preference;
 * onResume repeats this when a shared AppConfig flag asks for it. Refresh methods check
 * connectivity and then start a CategoryLoader, while one-shot AppConfig flags play a short timed
 * progress animation per section on three main-thread handlers. On devices that are not TV boxes
 * it also requests consent and preloads rewarded and interstitial ads.
 */
package cyrorio.player.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import callbacks.BackPressCallback;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jetradarmobile.snowfall.SnowfallView;

import app.data.LogoutTask;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SwitchCallback;

import app.config.AppConfig;

import app.dialog.DialogHelper;

import app.events.ChristmasHolder;
import handlers.ClickHandler;
import handlers.DelayedRunnable;
import handlers.DialogCallback;
import handlers.LongClickHandler;
import handlers.SectionTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.ShimmerEffects;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import app.loader.ActivationTask;
import app.loader.CategoryLoader;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import prefs.PrefsHelper;

import snow.Flake;

import consent.ConsentManager;

import ads.DataSession;

import app.theme.ThemeResolver;

import app.util.PlayerUtils;

public class ChristmasActivity extends ThemedActivity {
    /**
     * Assigned 0 in the static initializer instead of inline, so Java does not treat it as a
     * compile-time constant.
     */
    public static final int DEFAULT_INDEX;
    public TextView tvRenewText, movieRenewText, seriesRenewText, totalLiveText, totalMoviesText, totalSerialsText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public DataSession dataSession;
    public PlayerApiClient settings;
    public LogoutTask appHelper;
    public ProgressDialog loadingDialog;
    /**
     * Each handler posts to the main looper, so the progress runnables run on the UI thread and
     * can touch views directly. Having one handler per section lets removeCallbacks end one
     * animation without affecting the other two.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Tick counters for the three progress animations; each climbs from 0 to 100 and is set back
     * to 0 when its animation ends.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override public final int getLayoutId() { return R.layout.activity_themes_christmas; }

    /**
     * Renders one section from two flags. A TRUE type, which callers pass when the section's date
     * key is empty, shows the download icon, clears the text and shows the overlays. Otherwise it
     * shows the repeat icon and the last-updated text, hides the overlays and may show the
     * shimmer.
     */
    public final void updateSectionState(Boolean type, String category, Boolean simpleData) {
        // Boolean.TRUE.equals treats null as false, so a null type renders the state for a section
        // that has data.
        boolean isDownloading = Boolean.TRUE.equals(type);
        switch (category) {
            case "date_tv":
                tvRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // With data, the text is the last_updated string with the stored "date_tv" value
                // appended by PrefsHelper; without data it is cleared.
                tvRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(settings, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                // Overlays are touched only when simpleData is TRUE; with FALSE or null they keep
                // their current visibility.
                if (Boolean.TRUE.equals(simpleData)) {
                    findViewById(R.id.vw_live_tv).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only when the section has data and isShimmeringHome is not
                // FALSE. Example: type FALSE with isShimmeringHome null gives VISIBLE, while type
                // TRUE always gives GONE.
                if (isDownloading || Boolean.FALSE.equals(settings.isShimmeringHome())) liveShimmer.setVisibility(View.GONE); else liveShimmer.setVisibility(View.VISIBLE);
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(settings, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(simpleData)) findViewById(R.id.vw_movie).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                if (isDownloading || Boolean.FALSE.equals(settings.isShimmeringHome())) movieShimmer.setVisibility(View.GONE); else movieShimmer.setVisibility(View.VISIBLE);
                break;
            case "date_series":
                seriesRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(settings, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(simpleData)) findViewById(R.id.vw_serials).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                if (isDownloading || Boolean.FALSE.equals(settings.isShimmeringHome())) serialsShimmer.setVisibility(View.GONE); else serialsShimmer.setVisibility(View.VISIBLE);
                break;
            // An unknown category changes no view, but SectionTask below still starts.
            default:
                break;
        }
        // Started on every call, so the three calls in onCreate start three tasks.
        new SectionTask(this, 0).start();
    }

    /**
     * When offline it hides the progress bar, shows an error toast and returns without starting a
     * loader; movies and series below follow the same pattern.
     */
    public final void refreshLiveTv() {
        if (!NetworkUtils.isConnected(this)) { liveTvProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        new CategoryLoader(this, new ChristmasHolder(this, 0), 0).start();
    }

    public final void refreshMovies() {
        if (!NetworkUtils.isConnected(this)) { movieProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        new CategoryLoader(this, new ChristmasHolder(this, 3), 1).start();
    }

    public final void refreshSerials() {
        if (!NetworkUtils.isConnected(this)) { serialsProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        new CategoryLoader(this, new ChristmasHolder(this, 2), 2).start();
    }

    /**
     * True when a live TV date is stored. Otherwise it shows the no-data dialog and returns false,
     * so callers can stop before opening a section that has no data.
     */
    public final boolean ensureTvData() { if (!settings.getString("date_tv").isEmpty()) return true; DialogHelper.showNoDataDialog(this, new DialogCallback(this, 0)); return false; }

    /**
     * Reads "switch_snow_fall", which defaults to true. The flake array G may be null, in which
     * case only the view's visibility changes. Any exception, such as a missing view, is swallowed
     * and leaves the snowfall as it was.
     */
    public final void applySnowfallSetting() {
        try {
            SnowfallView snowfallView = findViewById(R.id.view_snow_fall);
            // Start or stop every flake according to the snowfall switch
            if (Boolean.TRUE.equals(settings.preferences.getBoolean("switch_snow_fall", true))) {
                Flake[] flakes = snowfallView.G;
                if (flakes != null) {
                    for (Flake flake : flakes) flake.falling = true;
                }
            } else {
                Flake[] flakes = snowfallView.G;
                if (flakes != null) {
                    for (Flake flake : flakes) flake.falling = false;
                }
            }
            // Visibility follows the same preference read again, so disabled snowfall is both
            // stopped and hidden.
            snowfallView.setVisibility(Boolean.TRUE.equals(settings.preferences.getBoolean("switch_snow_fall", true)) ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {}
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to landscape before any layout work, matching the TV-style home screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new SwitchCallback(11));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        
        // Must be created before updateSectionState and applySnowfallSetting below, which both
        // read it.
        settings = new PlayerApiClient(this, 21);
        dataSession = new DataSession(this);
        appHelper = new LogoutTask(this, 1);
        loadingDialog = new ProgressDialog(this, true);
        
        // Initialize views
        tvRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewText = findViewById(R.id.tv_series_auto_renew);
        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        // PlayerUtils picks the network icon for the current connection.
        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        
        TextView appDate = findViewById(R.id.iv_app_date);
        // The pattern yields an abbreviated weekday, the day of month, an abbreviated month and a
        // four-digit year in the default locale. A failure leaves the view's text unchanged.
        try { appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime())); } catch (Exception ignored) {}
        
        // Download and radio buttons are hidden when their features are off. Radio stays visible
        // when isRadioEnabled returns null, because only FALSE hides it.
        if (!settings.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Click listeners

        // Header buttons
        findViewById(R.id.iv_notifications).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new ClickHandler(this, 12));
        findViewById(R.id.iv_profile).setOnClickListener(new ClickHandler(this, 13));
        findViewById(R.id.iv_profile_re).setOnClickListener(new ClickHandler(this, 14));
        findViewById(R.id.iv_settings).setOnClickListener(new ClickHandler(this, 0));

        // Menu selection buttons
        findViewById(R.id.select_live).setOnClickListener(new ClickHandler(this, 1));
        findViewById(R.id.select_movie).setOnClickListener(new ClickHandler(this, 2));
        findViewById(R.id.select_serials).setOnClickListener(new ClickHandler(this, 3));
        findViewById(R.id.select_epg).setOnClickListener(new ClickHandler(this, 4));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.select_catch_up).setOnClickListener(new ClickHandler(this, 10));
        findViewById(R.id.iv_radio).setOnClickListener(new ClickHandler(this, 11));

        // Auto renew rows
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new ClickHandler(this, 6));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new ClickHandler(this, 7));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new ClickHandler(this, 8));

        // Long-click listeners
        findViewById(R.id.select_live).setOnLongClickListener(new LongClickHandler(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new LongClickHandler(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new LongClickHandler(this, 2));

        // Relies on the views bound above. An empty date key means TRUE, so a fresh install starts
        // all three sections in the no-data state with overlays shown.
        updateSectionState(PrefsHelper.isValueEmpty(settings, "date_tv"), "date_tv", true);
        updateSectionState(settings.getString("date_movies").isEmpty(), "date_movies", true);
        updateSectionState(settings.getString("date_series").isEmpty(), "date_series", true);
        applySnowfallSetting();
        
        // Starts only when connected, posting a body built from the stored username and password
        // to the URL from getApiUrl("").
        if (NetworkUtils.isConnected(this)) new ActivationTask(new ChristmasHolder(this, 1), settings.getApiUrl(""), PlayerUtils.buildCredentialsBody(settings.getUsername(), settings.getPassword())).start();
        
        if (AppConfig.liveRefreshFlag.equals("1")) {
            try {
                // The flag is reset before the animation, so the next creation of this screen does
                // not play it again.
                AppConfig.liveRefreshFlag = "0";
                liveTvProgress.setVisibility(View.VISIBLE);
                liveProgressCount = 0;
                liveTvProgress.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // Each tick raises the counter by one and reposts itself after 10 ms. About 100
                // ticks, roughly one second, bring the bar to 100; the next tick then sets it back
                // to 0, hides it and removes the runnable.
                liveHandler.postDelayed(new Runnable() { @Override public void run() { if (liveProgressCount < 100) { liveProgressCount++; liveTvProgress.setProgress(liveProgressCount); liveHandler.postDelayed(this, 10); } else if (liveProgressCount == 100) { liveProgressCount = 0; liveTvProgress.setProgress(0); liveTvProgress.setVisibility(View.GONE); liveHandler.removeCallbacks(this); } } }, 10L);
            } catch (Exception ignored) {}
        }
        
        if (AppConfig.movieRefreshFlag.equals("1")) {
            try {
                AppConfig.movieRefreshFlag = "0";
                movieProgress.setVisibility(View.VISIBLE);
                movieProgressCount = 0;
                movieProgress.setProgress(0);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                // Same one-second animation for movies, driven by its own handler and counter.
                movieHandler.postDelayed(new Runnable() { @Override public void run() { if (movieProgressCount < 100) { movieProgressCount++; movieProgress.setProgress(movieProgressCount); movieHandler.postDelayed(this, 10); } else if (movieProgressCount == 100) { movieProgressCount = 0; movieProgress.setProgress(0); movieProgress.setVisibility(View.GONE); movieHandler.removeCallbacks(this); } } }, 10L);
            } catch (Exception ignored) {}
        }
        
        if (AppConfig.seriesRefreshFlag.equals("1")) {
            try {
                AppConfig.seriesRefreshFlag = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressCount = 0;
                serialsProgress.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                // Same animation for series; the three can run at the same time because their
                // state is separate.
                serialsHandler.postDelayed(new Runnable() { @Override public void run() { if (serialsProgressCount < 100) { serialsProgressCount++; serialsProgress.setProgress(serialsProgressCount); serialsHandler.postDelayed(this, 10); } else if (serialsProgressCount == 100) { serialsProgressCount = 0; serialsProgress.setProgress(0); serialsProgress.setVisibility(View.GONE); serialsHandler.removeCallbacks(this); } } }, 10L);
            } catch (Exception ignored) {}
        }
        
        // The two delayed runnables are staggered by 100 ms, at 500 and 600 ms, so they run in a
        // fixed order after layout.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 0), 500L);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 1), 600L);

        // Consent and ad preloading are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();

            // A rewarded ad is preloaded if any one of the five section reward flags is set.
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp) {
                AdRequest ad = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, ad, new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // In AdMob, the "npa" extra set to "1" requests non-personalized ads for the
                // interstitial.
                AdRequest ad = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.bundleOf("npa", "1")).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, ad, new InterstitialLoadCallback());
            }
        }

        // Requested once per creation; the false argument is passed unchanged to PermissionHelper.
        PermissionHelper.getInstance().requestPermission(false, new PermissionCallback());

        BackPressCallback backCallback = new BackPressCallback(this, 19);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live section gets initial focus so D-pad navigation has a starting
            // point.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override public final void onDestroy() {
        // Closes the session before super.onDestroy; a null session or a close failure is ignored
        // so teardown still completes.
        try { if (dataSession != null) dataSession.close(); } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override public final void onResume() {
        // The flag is consumed before the refresh, so the three section updates and the snowfall
        // setting run once per request, not on every resume.
        if (Boolean.TRUE.equals(AppConfig.refreshDatesOnResume)) {
            AppConfig.refreshDatesOnResume = false;
            updateSectionState(settings.getString("date_tv").isEmpty(), "date_tv", true);
            updateSectionState(settings.getString("date_movies").isEmpty(), "date_movies", true);
            updateSectionState(settings.getString("date_series").isEmpty(), "date_series", true);
            applySnowfallSetting();
        }
        // The flag is cleared before recreate, so the recreated activity's onResume does not
        // trigger another recreate.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) { AppConfig.recreatePending = false; recreate(); }
        super.onResume();
    }
}
