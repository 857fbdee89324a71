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
import androidx.fragment.app.n0;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ads.DataSession;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.events.DeferredTask;
import app.events.VuiActionListener;
import app.events.VuiClickListener;
import app.events.VuiHolder;
import app.events.VuiLongClickListener;
import app.loader.ActivationTask;
import app.loader.CategoryLoader;
import app.theme.ThemeResolver;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SwitchCallback;
import app.util.PlayerUtils;
import consent.ConsentManager;
import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ShimmerEffects;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import permissions.PermissionCallback;
import permissions.PermissionHelper;
import prefs.PrefsHelper;

/**
 * The VUI theme home (is_theme 1): tiles for live TV, movies, series, EPG, catch-up,
 * multi-screen and radio, header buttons, and one renew row per section with its last download
 * date. A section with no stored date is downloaded first (CategoryLoader, VuiHolder
 * kinds 0 live, 3 movies, 2 series; kind 1 is the account check).
 */
public class VUIActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;
    public TextView tvRenewText, movieRenewText, seriesRenewText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    public ProgressBar liveTvProgress, movieProgress, serialsProgress;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public DataSession dataSession;
    public PlayerApiClient prefs;
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;

    @Override public final int getLayoutId() { return R.layout.activity_themes_vui; }

    /**
     * Puts one section's row ("date_tv", "date_movies" or "date_series") in its "no data yet"
     * state when type is TRUE (download icon, no date, the tiles' overlay shown when simpleData is
     * TRUE), otherwise in its loaded state (reload icon and the stored date).
     */
    public final void updateSectionState(Boolean type, String category, Boolean simpleData) {
        boolean isDownloading = Boolean.TRUE.equals(type);
        boolean showShimmer = !isDownloading && !Boolean.FALSE.equals(prefs.isShimmeringHome());
        switch (category) {
            case "date_tv":
                tvRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(prefs, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(simpleData)) {
                    findViewById(R.id.vw_live_tv).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                }
                liveShimmer.setVisibility(showShimmer ? View.VISIBLE : View.GONE);
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(prefs, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(simpleData)) findViewById(R.id.vw_movie).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                movieShimmer.setVisibility(showShimmer ? View.VISIBLE : View.GONE);
                break;
            case "date_series":
                seriesRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(prefs, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(simpleData)) findViewById(R.id.vw_serials).setVisibility(isDownloading ? View.VISIBLE : View.GONE);
                serialsShimmer.setVisibility(showShimmer ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /** Downloads the live TV catalogue; offline, a message is shown instead. */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) { liveTvProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0); return; }
        new CategoryLoader(this, new VuiHolder(this, 0), 0).start();
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) { movieProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0); return; }
        new CategoryLoader(this, new VuiHolder(this, 3), 1).start();
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) { serialsProgress.setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0); return; }
        new CategoryLoader(this, new VuiHolder(this, 2), 2).start();
    }

    /**
     * True when live TV data is stored. Otherwise the no-data dialog offers the download (its yes
     * is VuiActionListener kind 0, which loads live TV) and false is returned.
     */
    public final boolean hasLiveData() {
        if (!prefs.getString("date_tv").isEmpty()) return true;
        DialogHelper.show(this, new VuiActionListener(this, 0));
        return false;
    }

    /** Steps a bar from 0 to 100 in about one second and hides it, after a launch refresh. */
    private void runRefreshProgress(final ProgressBar bar, final Handler handler, final int section, final View... overlays) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        for (View overlay : overlays) overlay.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                int count = section == 0 ? ++liveProgressCount : section == 1 ? ++movieProgressCount : ++serialsProgressCount;
                bar.setProgress(count);
                if (count < 100) { handler.postDelayed(this, 10); return; }
                if (section == 0) liveProgressCount = 0; else if (section == 1) movieProgressCount = 0; else serialsProgressCount = 0;
                bar.setProgress(0);
                bar.setVisibility(View.GONE);
                for (View overlay : overlays) overlay.setVisibility(View.GONE);
            }
        }, 10L);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new SwitchCallback(18));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        prefs = new PlayerApiClient(this, 21);
        dataSession = new DataSession(this);

        tvRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewText = findViewById(R.id.tv_series_auto_renew);
        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);
        liveTvProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        TextView appDate = findViewById(R.id.iv_app_date);
        try { appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime())); } catch (Exception ignored) {}

        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Header buttons
        findViewById(R.id.iv_notifications).setOnClickListener(new VuiClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new VuiClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new VuiClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VuiClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new VuiClickListener(this, 12));

        // Tiles
        findViewById(R.id.select_live).setOnClickListener(new VuiClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VuiClickListener(this, 14));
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

        updateSectionState(prefs.getString("date_tv").isEmpty(), "date_tv", true);
        updateSectionState(prefs.getString("date_movies").isEmpty(), "date_movies", true);
        updateSectionState(prefs.getString("date_series").isEmpty(), "date_series", true);

        // The account is checked on the panel only when online.
        if (NetworkUtils.isConnected(this)) new ActivationTask(new VuiHolder(this, 1), prefs.getApiUrl(""), PlayerUtils.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).start();

        // A launch refresh that stored a new list runs that section's bar once; the flag is reset
        // first.
        if (AppConfig.liveRefreshFlag.equals("1")) {
            AppConfig.liveRefreshFlag = "0";
            liveProgressCount = 0;
            runRefreshProgress(liveTvProgress, liveHandler, 0, findViewById(R.id.vw_live_tv), findViewById(R.id.vw_live_epg), findViewById(R.id.vw_catch_up), findViewById(R.id.vw_multiple_screen));
        }
        if (AppConfig.movieRefreshFlag.equals("1")) {
            AppConfig.movieRefreshFlag = "0";
            movieProgressCount = 0;
            runRefreshProgress(movieProgress, movieHandler, 1, findViewById(R.id.vw_movie));
        }
        if (AppConfig.seriesRefreshFlag.equals("1")) {
            AppConfig.seriesRefreshFlag = "0";
            serialsProgressCount = 0;
            runRefreshProgress(serialsProgress, serialsHandler, 2, findViewById(R.id.vw_serials));
        }

        // The popup ad (DeferredTask 0) about 600 ms after the screen is set up.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 0), 600L);

        // On a TV box no consent is asked and no ads are loaded.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // "npa" = "1" asks for non-personalized ads.
                AdRequest ad = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.bundleOf("npa", "1")).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, ad, new InterstitialLoadCallback());
            }
        }

        PermissionHelper.getInstance().requestPermission(false, new PermissionCallback());

        // Back asks whether to leave the app.
        getOnBackPressedDispatcher().addCallback(this, new n0(this, 22));

        // A TV box has no touch: focus starts on the live TV tile for D-pad navigation.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
    }

    @Override public final void onDestroy() {
        try { if (dataSession != null) dataSession.close(); } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override public final void onResume() {
        // Another screen asked the homes to show their download state again.
        if (Boolean.TRUE.equals(AppConfig.refreshDatesOnResume)) {
            AppConfig.refreshDatesOnResume = false;
            updateSectionState(prefs.getString("date_tv").isEmpty(), "date_tv", true);
            updateSectionState(prefs.getString("date_movies").isEmpty(), "date_movies", true);
            updateSectionState(prefs.getString("date_series").isEmpty(), "date_series", true);
        }
        // The settings changed the look: build the screen again (flag cleared first, no loop).
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) { AppConfig.recreatePending = false; recreate(); }
        super.onResume();
    }
}
