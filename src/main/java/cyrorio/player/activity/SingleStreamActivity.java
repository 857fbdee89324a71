/*
 * Landscape home screen that lists saved entries in a two-column grid, with toolbar shortcuts.
 * onCreate registers back handling, sets up the grid and starts a ResultRenderer. It then picks a
 * connection icon and schedules an ActionRunnable 600 ms later on the main thread. On devices that
 * are not TV boxes it also asks for consent and preloads rewarded and interstitial ads according
 * to AppConfig flags, while the permission request runs on every device. The hardware back key
 * opens the exit dialog, and onResume recreates the screen once whenever AppConfig.recreatePending
 * is set.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.dialog.DialogHelper;
import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.SingleStreamMenuListener;
import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.ResultRenderer;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import ads.DataSession;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.config.AppConfig;

import support.PrefsHelper;

import consent.ConsentManager;

import app.theme.ThemeResolver;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import callbacks.BackPressCallback;

public class SingleStreamActivity extends ThemedActivity {
    public static final int INITIAL_STATE = 0;

    /**
     * Opened in onCreate and closed in onDestroy, where close errors are swallowed so
     * super.onDestroy still runs.
     */
    public DataSession repository;
    public ArrayList<Object> items;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_single_stream;
    }

    /**
     * Switches between the grid and the placeholder by whether items has entries. On TV boxes, an
     * empty list moves focus to the add-URL control so the remote still has a target.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            if(DeviceUtils.isTvBox(SingleStreamActivity.this))
                findViewById(R.id.ll_url_add).requestFocus();
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();

            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            View subText = view.findViewById(R.id.tv_empty_msg_sub);
            subText.setVisibility(View.GONE);

            emptyContainer.addView(view); // Add the empty view to the container
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Edge-to-edge layout; insets are applied to the background view
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(29));

        c_2.U(this); c_2.F(this); c_2.G(this);

        BackPressCallback callback;
        callback = new BackPressCallback(this, 14);
        getOnBackPressedDispatcher().addCallback(this, callback);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        repository = new DataSession(this);
        items = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two columns; the setSpanCount call repeats the value already given to the constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started only after the grid fields above are assigned.
        new ResultRenderer(this, 8).start();

        // Five toolbar controls share one listener class; the index 0 to 4 picks each action.
        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamMenuListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamMenuListener(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamMenuListener(this, 2));
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamMenuListener(this, 3));
        findViewById(R.id.iv_exit).setOnClickListener(new SingleStreamMenuListener(this, 4));

        ImageView wifi = findViewById(R.id.iv_wifi);
        // The offline icon is set first. The separate chain below can then replace it, checking
        // mobile first (selector_none), then Wi-Fi, then Ethernet.
        if (!NetworkUtils.isConnected(this))
            wifi.setImageResource(R.drawable.ic_wifi_off);
        if (NetworkUtils.isConnectedMobile(this))
            wifi.setImageResource(R.drawable.selector_none);
        else if (NetworkUtils.isConnectedWifi(this))
            wifi.setImageResource(R.drawable.ic_wifi);
        else if (NetworkUtils.isConnectedEthernet(this))
            wifi.setImageResource(R.drawable.ic_ethernet);


        // Posting through the main looper runs the runnable on the UI thread 600 ms later, after
        // onCreate has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ActionRunnable(this, 22), 600);


        // TV boxes skip consent and ad preloading entirely.
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // The rewarded ad is loaded once if any of the five reward flags is set. It uses the
            // application context so the load is not tied to this activity.
            if (AppConfig.rewardLive || AppConfig.rewardMovies || AppConfig.rewardSeries || AppConfig.rewardEpg || AppConfig.rewardCatchUp)
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            // Boolean.TRUE.equals treats a null flag as off. The "npa"="1" extra asks AdMob for
            // non-personalized ads.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled))
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.makeBundle("npa", "1")).build(), new InterstitialLoadCallback());
        }
        // Runs on every device type, TV boxes included.
        PermissionHelper.getInstance().requestPermission(false, new PermissionCallback());
    }

    @Override
    public final void onDestroy() {
        try {repository.close(); }catch (Exception e){} super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is taken. Returning true consumes it, so the default finish
        // does not happen.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the new instance's onResume does not recreate
        // again. super.onResume is still called on this pass.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        super.onResume();
    }


}
