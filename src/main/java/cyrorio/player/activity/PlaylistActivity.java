/*
 * Builds the main menu screen. It shows the network type, today's date and the user name, wires
 * seven tiles and icons to PlaylistClickListener by index, and shows or hides shimmer placeholders
 * on the live and movie tiles depending on PlayerApiClient.isShimmeringHome. Off TV boxes it asks
 * for ad consent and preloads rewarded and interstitial ads when AppConfig flags call for them. A
 * permission request and a delayed ActionRunnable follow. onResume checks two shared AppConfig
 * flags, clearing each one before acting on it.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.PlaylistClickListener;
import app.ui.callbacks.WindowInsetsListener;

import app.config.AppConfig;

import consent.ConsentManager;

import app.dialog.DialogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ShimmerEffects;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import prefs.PrefsHelper;

import app.theme.ThemeResolver;
import callbacks.BackPressCallback;


public class PlaylistActivity extends ThemedActivity {

    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public PlayerApiClient accountManager;
    /**
     * Only an explicit Boolean.FALSE hides the placeholders; TRUE or null shows them, because
     * calling equals on the FALSE constant is null-safe.
     */
    public final void updateShimmerVisibility() {

        if (Boolean.FALSE.equals(accountManager.isShimmeringHome())) {

            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);

        } else {

            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_one_ui_playlist;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(11));

        c_2.U(this);

        c_2.F(this);
        c_2.G(this);

        // Registered with this activity as lifecycle owner, so the dispatcher removes the callback
        // when the activity is destroyed.
        BackPressCallback callback = new BackPressCallback(this, 8);
        getOnBackPressedDispatcher().addCallback(this, callback);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        // Must be assigned before getUsername and updateShimmerVisibility use it further down.
        accountManager = new PlayerApiClient(this, 21);


        ImageView wifi = findViewById(R.id.iv_wifi);

        // These checks are independent. The off icon is set first, and a later branch still
        // overwrites it if any of the connection-type checks returns true; mobile data gets
        // selector_none.
        if (!NetworkUtils.isConnected(this)) {
            wifi.setImageResource(R.drawable.ic_wifi_off);
        }

        if (NetworkUtils.isConnectedMobile(this)) {
            wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            wifi.setImageResource(R.drawable.ic_ethernet);
        }

        TextView appDate = findViewById(R.id.iv_app_date);
        try {
            // Pattern gives an abbreviated weekday, an unpadded day, a short month name and a
            // four-digit year, in the default locale. Any exception is swallowed, leaving the
            // layout's text.
            DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy");
            Date today = Calendar.getInstance().getTime();
            String reportDate = df.format(today);
            appDate.setText(reportDate);

        } catch (Exception e) {
        }


        TextView userNameView = findViewById(R.id.tv_user_name);
        try {
            // If reading the user name throws, the exception is swallowed and the view keeps
            // whatever text the layout set.
            userNameView.setText(getString(R.string.user_list_user_name) + " " + accountManager.getUsername());
        } catch (Exception e) {
        }

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));

        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));

        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));

        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));

        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));

        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));
        // On TV boxes the live tile takes initial focus so the remote has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
        // Both shimmer views must be looked up before updateShimmerVisibility, which dereferences
        // them; calling it earlier would throw a NullPointerException.
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);

        updateShimmerVisibility();

        // Consent and ad preloading run only off TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            ConsentManager consentManager = new ConsentManager(this);
            consentManager.requestConsent();

            // A rewarded ad is loaded if any one of the five reward flags is set, and the result
            // goes to RewardedLoadCallback.
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp) {
                AdRequest adRequest =
                        new AdRequest.Builder().build();

                RewardedAd.load(
                        getApplicationContext(),
                        AppConfig.rewardedAdUnitId,
                        adRequest,
                        new RewardedLoadCallback());
            }

            // Boolean.TRUE.equals treats a null flag as disabled. The AdMob extras bundle with
            // "npa" set to "1" requests non-personalized ads.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {

                AdRequest adRequestInters =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(
                                        AdMobAdapter.class, PrefsHelper.bundleOf("npa", "1"))
                                .build();

                InterstitialAd.load(
                        getApplicationContext(),
                        AppConfig.interstitialAdUnitId,
                        adRequestInters,
                        new InterstitialLoadCallback());
            }
        }

        permissions.PermissionHelper.getInstance().requestPermission(false, new permissions.PermissionCallback());

        // A main-looper Handler runs ActionRunnable on the UI thread 600 ms after onCreate.
        Handler handler = new Handler(Looper.getMainLooper());

        Runnable runnable = new ActionRunnable(this, 11);

        handler.postDelayed(runnable, 600);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of finishing, and the event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Each flag is reset before acting on it, so each request is handled on one resume only.
        if (Boolean.TRUE.equals(AppConfig.refreshDatesOnResume)) {
            AppConfig.refreshDatesOnResume = Boolean.FALSE;
            updateShimmerVisibility();
        }

        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = Boolean.FALSE;
            recreate();
        }

        super.onResume();
    }
}
