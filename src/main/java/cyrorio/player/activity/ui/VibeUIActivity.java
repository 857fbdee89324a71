/*
 * Builds the Vibe home in onCreate: a five-page pager, header and tile clicks, ads on devices that
 * are not TV boxes, and a back-press handler. Movie and series tiles go through openSection. It
 * opens the screen at once when a date is stored under date_movies or date_series. Otherwise it
 * starts CategoryLoader with a SectionDownload, which stores that date on success, so the first
 * tap downloads and a later tap opens. The prefs, dataSession and loadingDialog fields are created
 * in onCreate and shared with the inner callback and the account menu, and dataSession is closed
 * in onDestroy.
 */
package cyrorio.player.activity.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import callbacks.BackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import ads.DataSession;
import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.listener.StatusCallback;
import app.loader.CategoryLoader;
import app.model.SettingItem;
import app.theme.ThemeResolver;
import app.ui.MixedListAdapter;
import app.ui.callbacks.MultiTaskRunner;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SwitchCallback;
import app.util.PlayerUtils;
import consent.ConsentManager;
import cyrorio.player.R;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.RadioActivity;
import cyrorio.player.activity.SeriesActivity;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import fragment.ContentRowsFragment;
import fragment.VodListFragment;
import live.player.LiveTvFragment;
import live.player.MovieListFragment;
import live.player.SeriesListFragment;
import menus.AccountMenuState;
import permissions.PermissionCallback;
import permissions.PermissionHelper;
import prefs.PrefsHelper;

/**
 * The Vibe UI theme home (is_theme 9): a pager of live TV (LiveTvFragment, which downloads its own
 * data), the movie and series rows and the movie and series homes; movie, series and radio tiles,
 * and the account menu (profile, EPG, catch-up, multi-screen, download, reload data, settings,
 * logout). "Reload data" (TaskRunnable 11) clears the stored data and comes back through
 * MultiTaskRunner.onReload, which turns the pager to its first page and builds this screen again.
 */
public class VibeUIActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;
    public ViewPager pager;
    public DataSession dataSession;
    /**
     * This is created in onCreate and read by every click handler and by SectionDownload, so none
     * of them may run before onCreate.
     */
    public PlayerApiClient prefs;
    /**
     * One dialog is shared by every SectionDownload: onStart shows it and onStatus dismisses it.
     */
    public ProgressDialog loadingDialog;

    @Override public final int getLayoutId() { return R.layout.activity_themes_vibe_ui; }

    /**
     * Callback of a movie or series download: "1" stores today's date for the section, so its
     * tile opens the section from then on; any other status shows the loader's message.
     */
    public final class SectionDownload implements StatusCallback {
        /**
         * The success date is written under this key, and openSection checks the same key, so one
         * success makes every later tap open the section.
         */
        public final String dateKey;

        public SectionDownload(String dateKey) {
            this.dateKey = dateKey;
        }

        @Override public void onStart() {
            // The isFinishing check stops the dialog from being shown over a closing window.
            if (!isFinishing()) loadingDialog.show();
        }

        @Override public void onStatus(String status, String message) {
            // A result that arrives after finishing has begun is dropped, and the dialog is then
            // left as it is.
            if (isFinishing()) return;
            loadingDialog.dismiss();
            // Only the exact string "1" counts as success, so null or any other status shows the
            // loader's message as an error.
            if ("1".equals(status)) {
                prefs.setCurrentDate(dateKey);
                Toast.makeText(VibeUIActivity.this, getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                Toasty.makeText(VibeUIActivity.this, message, Toasty.ERROR);
            }
        }
    }

    /** Opens a section once its data is stored; downloads it first otherwise (online only). */
    private void openSection(String dateKey, int mode, Intent intent) {
        // Once a date is stored, the intent starts without any network check; for example, with
        // date_movies set, MovieActivity opens even offline.
        if (!prefs.getString(dateKey).isEmpty()) { startActivity(intent); return; }
        if (!NetworkUtils.isConnected(this)) { Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toasty.ERROR); return; }
        // The mode comes from the tile handler: 1 for movies, 2 for series.
        new CategoryLoader(this, new SectionDownload(dateKey), mode).start();
    }

    /**
     * The account menu: its rows are matched by title in RowClickListener2 (variant 1), which
     * closes this dialog (DialogHelper.dialog) and runs the row's action.
     */
    public final void showAccountMenu() {
        // Rows appear in insertion order. The Download row exists only when downloads are enabled,
        // which shifts every later position by one; that is harmless because rows are matched by
        // title.
        ArrayList<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem(getString(R.string.profile), R.drawable.ic_profile));
        items.add(new SettingItem(getString(R.string.menu_live_with_epg), R.drawable.ic_todo));
        items.add(new SettingItem(getString(R.string.menu_catch_up), R.drawable.ic_time));
        items.add(new SettingItem(getString(R.string.menu_multiple_screen), R.drawable.ic_grid_view));
        if (prefs.isDownloadEnabled()) items.add(new SettingItem(getString(R.string.download), R.drawable.ic_file_download));
        items.add(new SettingItem(getString(R.string.reload_data), R.drawable.ic_repeate));
        items.add(new SettingItem(getString(R.string.settings), R.drawable.ic_file_settings));
        items.add(new SettingItem(getString(R.string.logout), R.drawable.ic_user_octagon));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MixedListAdapter(this, items, new AccountMenuState(this, items, new MultiTaskRunner(this, 2))));
        // This runs while DialogHelper.dialog still refers to the previous dialog, before the new
        // one replaces it.
        DialogHelper.dismissDialog();
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        DialogHelper.dialog = dialog;
        dialog.show();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // ThemedActivity sets the content view here, so the findViewById calls below already find
        // this layout's views.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new SwitchCallback(19));
        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        // The helpers are built before any listener below that reads them is attached.
        prefs = new PlayerApiClient(this, 21);
        dataSession = new DataSession(this);
        loadingDialog = new ProgressDialog(this, true);

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        TextView appDate = findViewById(R.id.iv_app_date);
        // The pattern has no Locale, so day and month names follow the device's default locale.
        // Any exception leaves the view's layout text in place.
        try { appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime())); } catch (Exception ignored) {}
        // Only an explicit false hides radio; a null keeps the tile visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // The pages: live TV, the movie and series category rows (ContentLoadTask 5, 4: they only
        // read what is stored, so the page next to live TV starts nothing), then the movie and
        // series homes (LoadTask 5, 6).
        pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the
        // neighbouring pages the ViewPager keeps created stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override public int getCount() { return 5; }
            @Override public Fragment getItem(int position) {
                // Position 2 is the only page built with arguments; its "series" flag tells
                // ContentRowsFragment to show series.
                if (position == 2) {
                    Bundle series = new Bundle();
                    series.putBoolean("series", true);
                    Fragment rows = new ContentRowsFragment();
                    rows.setArguments(series);
                    return rows;
                }
                // Position 0 is live, 1 is VodListFragment and 3 is movies. Any other position,
                // which with a count of 5 can only be 4, is series.
                return position == 0 ? new LiveTvFragment() : position == 1 ? new VodListFragment() : position == 3 ? new MovieListFragment() : new SeriesListFragment();
            }
        });

        findViewById(R.id.iv_notifications).setOnClickListener(v -> startActivity(new Intent(this, NotificationsActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(v -> showAccountMenu());
        findViewById(R.id.select_movie).setOnClickListener(v -> openSection("date_movies", 1, new Intent(this, MovieActivity.class).putExtra("pageType", "online")));
        findViewById(R.id.select_serials).setOnClickListener(v -> openSection("date_series", 2, new Intent(this, SeriesActivity.class)));
        findViewById(R.id.iv_radio).setOnClickListener(v -> {
            // Radio depends on date_tv, which nothing in this class writes. Without it, an error
            // toast shows and no download is started.
            if (!prefs.getString("date_tv").isEmpty()) startActivity(new Intent(this, RadioActivity.class));
            else Toasty.makeText(this, getString(R.string.err_no_data_found), Toasty.ERROR);
        });

        // On a TV box no consent is asked and no ads are loaded.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // A single rewarded ad is loaded if any of the five reward flags is on.
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            // A null flag counts as off.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // "npa" = "1" asks for non-personalized ads.
                AdRequest ad = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.bundleOf("npa", "1")).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, ad, new InterstitialLoadCallback());
            }
        }

        // Permissions are asked on every device, TV boxes included.
        PermissionHelper.getInstance().requestPermission(false, new PermissionCallback());

        // Back asks whether to leave the app.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 28));

        // On a TV box, focusing the profile button gives the remote a starting point.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_profile).requestFocus();
    }

    @Override public final void onDestroy() {
        // dataSession is null if onCreate stopped before building it. A failing close is ignored
        // so that super.onDestroy still runs.
        try { if (dataSession != null) dataSession.close(); } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override public final void onResume() {
        // The settings changed the look: build the screen again (flag cleared first, no loop).
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) { AppConfig.recreatePending = false; recreate(); }
        super.onResume();
    }
}
