/*
 * Base for the theme home screens. onCreate builds the shared screen and calls the theme's hooks
 * in a fixed order: bindSectionBars, bindClicks, checkAccount, runLaunchRefresh, then the popup
 * ad. Whether a section has data is read each time from the stored "date_tv", "date_movies" and
 * "date_series" values. An empty value means not downloaded, so the tile starts a CategoryLoader
 * and the row shows the download icon. Static AppConfig flags let other screens request a refresh
 * animation, a redraw of the rows or a rebuild.
 */
package cyrorio.player.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import callbacks.BackPressCallback;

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
import app.data.LogoutTask;
import app.dialog.CompletionListener;
import app.dialog.DialogHelper;
import app.listener.StatusCallback;
import app.loader.CategoryLoader;
import app.theme.ThemeResolver;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SwitchCallback;
import app.util.PlayerUtils;
import consent.ConsentManager;
import cyrorio.player.R;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.ProfileActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.SeriesActivity;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ShimmerEffects;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import permissions.PermissionCallback;
import permissions.PermissionHelper;
import prefs.PrefsHelper;

/**
 * What the theme homes (One UI, VUI, Glossy, Black Panther, Halloween, Ramadan, Sports, Movie UI) share: tiles for live TV,
 * movies, series, EPG, catch-up, multi-screen and radio, header buttons, and one renew row per
 * section with its last download date. A section with no stored date is downloaded first
 * (CategoryLoader with the theme's holder). Each theme gives its layout, bars, holders and kinds.
 */
public abstract class ThemeHomeActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;
    public TextView tvRenewText, movieRenewText, seriesRenewText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    /**
     * Created in onCreate and closed in onDestroy.
     */
    public DataSession dataSession;
    /**
     * Created in onCreate before any hook runs. Every section check reads its date values from it,
     * so it is null until then.
     */
    public PlayerApiClient prefs;

    /** The theme's download bar, its handler and its step counter per section (0 live TV, 1 movies, 2 series). */
    public abstract ProgressBar sectionBar(int section);
    /**
     * Each theme's handlers use the main looper, so posted progress steps can touch views
     * directly.
     */
    public abstract Handler sectionHandler(int section);
    protected abstract int sectionCount(int section);
    /**
     * runRefreshProgress and runLaunchRefresh use these to keep the step count in the theme's own
     * fields.
     */
    public abstract void setSectionCount(int section, int count);
    /** The download callback for holder kind 0 live, 3 movies or 2 series. */
    protected abstract StatusCallback sectionHolder(int kind);
    /** The theme's bars are found (pb_live_tv, pb_movie, pb_serials). */
    protected abstract void bindSectionBars();
    /** The account check on the panel (only when online), where the theme runs one. */
    protected abstract void checkAccount();
    /** The theme's kinds: SwitchCallback for the insets, the back callback (BackPressCallback). */
    protected abstract int insetsKind();
    protected abstract int backKind();
    /** The popup ad shown about 600 ms after the screen is set up; null for none. */
    protected abstract Runnable popupAd();

    /** The no-data dialog's yes (loads live TV). */
    protected CompletionListener noDataListener() { return this::loadLiveTv; }

    /**
     * Puts one section's row ("date_tv", "date_movies" or "date_series") in its "no data yet"
     * state when type is TRUE (download icon, no date, the tiles' overlay shown when simpleData is
     * TRUE), otherwise in its loaded state (reload icon and the stored date).
     */
    public final void updateSectionState(Boolean type, String category, Boolean simpleData) {
        // A null type counts as not downloading, so it shows the loaded state.
        boolean isDownloading = Boolean.TRUE.equals(type);
        // The shimmer shows only in the loaded state and only when isShimmeringHome is not FALSE,
        // so a null setting counts as on. Example: type FALSE with the setting null gives a
        // visible shimmer, while type TRUE always hides it.
        boolean showShimmer = !isDownloading && !Boolean.FALSE.equals(prefs.isShimmeringHome());
        // category must not be null, since a switch on a null String throws NullPointerException.
        // An unknown key changes nothing.
        switch (category) {
            case "date_tv":
                tvRenewIcon.setImageResource(isDownloading ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // The loaded text is built from the last_updated string and the stored "date_tv"
                // value through PrefsHelper.appendValue.
                tvRenewText.setText(isDownloading ? "" : PrefsHelper.appendValue(prefs, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                // With simpleData null or FALSE, the overlays keep whatever visibility they had;
                // onCreate and onResume always pass true.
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
        // Offline, the live TV bar is hidden, an error toast is shown and no loader starts.
        if (!NetworkUtils.isConnected(this)) { sectionBar(0).setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        // Holder kind 0 and loader section 0 both mean live TV.
        new CategoryLoader(this, sectionHolder(0), 0).start();
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) { sectionBar(1).setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        // Movies use holder kind 3 but loader section 1; series use holder kind 2 with section 2.
        new CategoryLoader(this, sectionHolder(3), 1).start();
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) { sectionBar(2).setVisibility(View.GONE); Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        new CategoryLoader(this, sectionHolder(2), 2).start();
    }

    /**
     * True when live TV data is stored. Otherwise the no-data dialog offers the live TV download
     * and false is returned.
     */
    public final boolean hasLiveData() {
        // Only the stored "date_tv" value decides. When it is empty, the dialog is shown with the
        // theme's noDataListener before false is returned.
        if (!prefs.getString("date_tv").isEmpty()) return true;
        DialogHelper.showNoDataDialog(this, noDataListener());
        return false;
    }

    /**
     * The logout dialog was confirmed: a signed-in account is signed out, its cached lists cleared
     * and the task replaced by the users list; otherwise the users list opens on top ("from" =
     * "app"). This screen finishes either way.
     */
    public final void logout() {
        Intent intent = new Intent(this, UsersListActivity.class);
        // When signed in, LogoutTask runs and the saved login is cleared before the users list
        // starts.
        if (prefs.isLoggedIn()) {
            new LogoutTask(this, 1).execute();
            prefs.clearLogin();
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back cannot
            // return to this home after a logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(this, getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        startActivity(intent);
        finish();
    }

    /**
     * The tiles and header buttons. Live TV, movies and series open once their data is stored and
     * are downloaded otherwise; EPG, multi-screen, catch-up and radio need live TV data; a renew
     * row asks before downloading its section again (directly when it has no data yet).
     */
    public final void onTileClick(View view) {
        int id = view.getId();
        // Each section tile checks its own date key: with no stored date, the tap downloads
        // instead of opening. Live TV and movies open with pageType "online".
        if (id == R.id.select_live) {
            if (prefs.getString("date_tv").isEmpty()) { loadLiveTv(); return; }
            startActivity(new Intent(this, LiveTvActivity.class).putExtra("pageType", "online"));
        } else if (id == R.id.select_movie) {
            if (prefs.getString("date_movies").isEmpty()) { loadMovies(); return; }
            startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "online"));
        } else if (id == R.id.select_serials) {
            if (prefs.getString("date_series").isEmpty()) { loadSeries(); return; }
            startActivity(new Intent(this, SeriesActivity.class));
        } else if (id == R.id.select_epg) {
            // When "date_tv" is empty, hasLiveData shows the dialog itself and returns false, so
            // nothing opens.
            if (hasLiveData()) startActivity(new Intent(this, CategoriesActivity.class));
        } else if (id == R.id.select_multiple_screen) {
            if (hasLiveData()) startActivity(new Intent(this, MultipleScreenActivity.class));
        } else if (id == R.id.select_catch_up) {
            if (hasLiveData()) startActivity(new Intent(this, CatchUpActivity.class));
        } else if (id == R.id.iv_radio) {
            if (hasLiveData()) startActivity(new Intent(this, RadioActivity.class));
        } else if (id == R.id.ll_tv_auto_renew) {
            // With no data, the download starts at once. Otherwise the reload dialog gets the key
            // and the loader to run if it is confirmed.
            if (prefs.getString("date_tv").isEmpty()) loadLiveTv(); else DialogHelper.showReloadDataDialog(this, "date_tv", this::loadLiveTv);
        } else if (id == R.id.ll_movie_auto_renew) {
            if (prefs.getString("date_movies").isEmpty()) loadMovies(); else DialogHelper.showReloadDataDialog(this, "date_movies", this::loadMovies);
        } else if (id == R.id.ll_series_auto_renew) {
            if (prefs.getString("date_series").isEmpty()) loadSeries(); else DialogHelper.showReloadDataDialog(this, "date_series", this::loadSeries);
        } else if (id == R.id.iv_notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.iv_file_download) {
            startActivity(new Intent(this, DownloadActivity.class));
        } else if (id == R.id.iv_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.iv_profile_re) {
            // logout runs only from the dialog's confirmation.
            DialogHelper.showLogoutDialog(this, this::logout);
        } else if (id == R.id.iv_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /** The header buttons and tiles go to onTileClick, the section tiles' long presses to onTileLongClick. */
    protected void bindClicks() {
        // All fifteen views must exist in the theme's layout; themes with their own listeners
        // override this method instead.
        int[] clickable = {R.id.iv_notifications, R.id.iv_file_download, R.id.iv_profile, R.id.iv_profile_re, R.id.iv_settings,
                R.id.select_live, R.id.select_movie, R.id.select_serials, R.id.select_epg, R.id.select_multiple_screen,
                R.id.select_catch_up, R.id.iv_radio, R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};
        // One method reference handles every view, and onTileClick tells them apart by id.
        for (int id : clickable) findViewById(id).setOnClickListener(this::onTileClick);
        findViewById(R.id.select_live).setOnLongClickListener(this::onTileLongClick);
        findViewById(R.id.select_movie).setOnLongClickListener(this::onTileLongClick);
        findViewById(R.id.select_serials).setOnLongClickListener(this::onTileLongClick);
    }

    /**
     * A long press on a section tile offers a reload once the section has data. It returns false,
     * so the press is not consumed.
     */
    public final boolean onTileLongClick(View view) {
        int id = view.getId();
        // A section without data offers nothing on a long press; the tap itself handles the first
        // download.
        if (id == R.id.select_live) {
            if (!prefs.getString("date_tv").isEmpty()) DialogHelper.showReloadDataDialog(this, "date_tv", this::loadLiveTv);
        } else if (id == R.id.select_movie) {
            if (!prefs.getString("date_movies").isEmpty()) DialogHelper.showReloadDataDialog(this, "date_movies", this::loadMovies);
        } else if (id == R.id.select_serials) {
            if (!prefs.getString("date_series").isEmpty()) DialogHelper.showReloadDataDialog(this, "date_series", this::loadSeries);
        }
        return false;
    }

    /** Steps a bar from 0 to 100 in about one second and hides it, after a launch refresh. */
    private void runRefreshProgress(final ProgressBar bar, final Handler handler, final int section, final View... overlays) {
        // The bar is shown and set to 0 before the first step, and the overlays cover the tiles
        // while it runs.
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        for (View overlay : overlays) overlay.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                // The counter lives in the theme's fields and is reached through the accessors, so
                // each step adds one to what the last step stored.
                int count = sectionCount(section) + 1;
                setSectionCount(section, count);
                bar.setProgress(count);
                // Steps every 10 ms until the counter reaches 100: from 0 that is 100 steps, about
                // one second, with the same anonymous Runnable reposting itself.
                if (count < 100) { handler.postDelayed(this, 10); return; }
                // At 100, the counter and bar go back to 0 and the bar and overlays hide, ready
                // for the next run.
                setSectionCount(section, 0);
                bar.setProgress(0);
                bar.setVisibility(View.GONE);
                for (View overlay : overlays) overlay.setVisibility(View.GONE);
            }
        }, 10L);
    }

    /**
     * A launch refresh that stored a new list runs that section's bar once; the flag is reset
     * first.
     */
    protected void runLaunchRefresh() {
        // Only the exact value "1" starts a run. The three sections are checked independently, so
        // several bars can run at once on their own handlers.
        if (AppConfig.liveRefreshFlag.equals("1")) {
            AppConfig.liveRefreshFlag = "0";
            // Zeroed before runRefreshProgress so the first step shows 1 and the run takes the
            // full 100 steps.
            setSectionCount(0, 0);
            runRefreshProgress(sectionBar(0), sectionHandler(0), 0, findViewById(R.id.vw_live_tv), findViewById(R.id.vw_live_epg), findViewById(R.id.vw_catch_up), findViewById(R.id.vw_multiple_screen));
        }
        if (AppConfig.movieRefreshFlag.equals("1")) {
            AppConfig.movieRefreshFlag = "0";
            setSectionCount(1, 0);
            runRefreshProgress(sectionBar(1), sectionHandler(1), 1, findViewById(R.id.vw_movie));
        }
        if (AppConfig.seriesRefreshFlag.equals("1")) {
            AppConfig.seriesRefreshFlag = "0";
            setSectionCount(2, 0);
            runRefreshProgress(sectionBar(2), sectionHandler(2), 2, findViewById(R.id.vw_serials));
        }
    }

    /**
     * Final, so themes change this screen only through the hooks; the views and prefs the hooks
     * use are ready before each hook is called.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // The theme_ui root gets a SwitchCallback chosen by the theme's insetsKind, which handles
        // the window insets after EdgeToEdge.enable.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new SwitchCallback(insetsKind()));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        // Must come before bindSectionBars, bindClicks and updateSectionState, which all read
        // prefs.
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
        // The theme's bars are bound after the shared row views and before runLaunchRefresh reads
        // them.
        bindSectionBars();

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        TextView appDate = findViewById(R.id.iv_app_date);
        // The pattern gives the short weekday, day, short month and four-digit year in the default
        // locale. If formatting throws, the view keeps its layout text.
        try { appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime())); } catch (Exception ignored) {}

        // The download button is hidden whenever isDownloadEnabled is false. Radio is hidden only
        // when isRadioEnabled is exactly FALSE, so a null setting keeps it visible.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Runs after every view it wires has been found and prefs is set.
        bindClicks();

        // Each row starts in the no-data state when its stored date is empty, and the tile
        // overlays are updated as well.
        updateSectionState(prefs.getString("date_tv").isEmpty(), "date_tv", true);
        updateSectionState(prefs.getString("date_movies").isEmpty(), "date_movies", true);
        updateSectionState(prefs.getString("date_series").isEmpty(), "date_series", true);

        // Each theme starts its own account check here; when offline, the themes send nothing.
        checkAccount();

        // Runs after the rows are set, so a refresh bar appears over rows already in their loaded
        // or no-data state.
        runLaunchRefresh();

        // The popup ad about 600 ms after the screen is set up.
        Runnable popupAd = popupAd();
        // Themes that return null skip the popup entirely.
        if (popupAd != null) new Handler(Looper.getMainLooper()).postDelayed(popupAd, 600L);

        // On a TV box no consent is asked and no ads are loaded.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // A rewarded ad is loaded when any of the five reward flags is set, and the
            // interstitial only when interstitialEnabled is exactly TRUE.
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // "npa" = "1" asks for non-personalized ads.
                AdRequest ad = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.bundleOf("npa", "1")).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, ad, new InterstitialLoadCallback());
            }
        }

        // The permission request runs on every creation, TV box or not.
        PermissionHelper.getInstance().requestPermission(false, new PermissionCallback());

        // Back asks whether to leave the app.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, backKind()));

        // A TV box has no touch: focus starts on the live TV tile for D-pad navigation.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
    }

    @Override public final void onDestroy() {
        // A failure while closing is swallowed so super.onDestroy always runs. A null session,
        // when onCreate never reached its creation, is skipped.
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
