/*
 * Holds a two-column grid for local videos, in landscape, and asks for the storage permission the
 * Android version requires before starting a ResultRenderer. onCreate wires the picker and exit
 * buttons, registers a back-press callback and posts an ActionRunnable after 600 ms. On devices
 * that are not TV boxes it also requests consent and loads rewarded and interstitial ads according
 * to AppConfig flags. checkStoragePermission either returns true or launches a permission request,
 * whose answer goes to LocalStorageResultCallback. onResume recreates the screen once when
 * AppConfig.recreatePending is set, and updateEmptyState switches between the grid and an empty
 * message.
 */
package cyrorio.player.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.activity.result.ActivityResultLauncher;

import app.task.DispatchingCallback;

import callbacks.LocalStorageResultCallback;
import app.ui.callbacks.LocalStorageClickListener;
import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.ResultRenderer;

import java.util.ArrayList;

import app.ui.ContentAdapter;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.dialog.DialogHelper;

import consent.ConsentManager;

import app.theme.ThemeResolver;

import app.config.AppConfig;

import helpers.PrefsHelper;

import permissions.PermissionHelper;
import permissions.PermissionCallback;

import ads.RewardedLoadCallback;
import ads.InterstitialLoadCallback;
import callbacks.BackPressCallback;

public class LocalStorageActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public ArrayList videos;
    public ContentAdapter videoAdapter;
    public RecyclerView videoList;
    public FrameLayout emptyContainer;
    public ProgressDialog loadingDialog;

    /**
     * Both launchers are registered in the constructor, because registration must happen before
     * the activity is started.
     */
    public LocalStorageActivity() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new LocalStorageResultCallback(this)
        );
        // Results from this launcher go to DispatchingCallback(this, 21); onCreate itself never
        // launches it.
        storageSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DispatchingCallback(this, 21)
        );
    }

    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher storageSettingsLauncher;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_local_storage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new WindowInsetsListener(5)
        );

        com.bumptech.glide.c_2.U(this);

        com.bumptech.glide.c_2.F(this);

        com.bumptech.glide.c_2.G(this);

        // The background comes from ThemeResolver.getBackgroundResource, applied after
        // super.onCreate has set the layout that holds theme_bg.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        this.loadingDialog = new ProgressDialog(this);
        this.videos = new ArrayList();

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        this.emptyContainer = findViewById(R.id.fl_empty);

        this.videoList = findViewById(R.id.rv);
        // Two columns are set both in the constructor and through setSpanCount.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        this.videoList.setLayoutManager(layoutManager);
        this.videoList.setItemAnimator(new DefaultItemAnimator());

        // Passing this activity as the owner ties the callback to its lifecycle, so it is removed
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));

        // The 600 ms delay runs the ActionRunnable after onCreate returns, whether or not the
        // permission check below launches a request.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 4), 600);

        // Ads are only loaded when not running on a TV box
        if (!DeviceUtils.isTvBox(this)) {
            new ConsentManager(this).requestConsent();
            // One rewarded ad is loaded if any of the five reward flags is set. For example,
            // rewardEpg alone true still loads it.
            if (AppConfig.rewardLive ||
                    AppConfig.rewardMovies ||
                    AppConfig.rewardSeries ||
                    AppConfig.rewardEpg ||
                    AppConfig.rewardCatchUp) {
                RewardedAd.load(
                        getApplicationContext(),
                        AppConfig.rewardedAdUnitId,
                        new AdRequest.Builder().build(),
                        new RewardedLoadCallback()
                );
            }

            // Non-personalized ad request
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // Boolean.TRUE.equals makes a null interstitialEnabled count as off.
                InterstitialAd.load(
                        getApplicationContext(),
                        AppConfig.interstitialAdUnitId,
                        new AdRequest.Builder().addNetworkExtrasBundle(
                                AdMobAdapter.class,
                                PrefsHelper.buildBundle("npa", "1")
                        ).build(),
                        new InterstitialLoadCallback()
                );
            }
        }

        // This request, made with false and a new PermissionCallback, is separate from the storage
        // check below.
        PermissionHelper.getInstance().requestPermission(
                false,
                new PermissionCallback()
        );

        // ResultRenderer starts only when the permission is already held. Otherwise
        // checkStoragePermission has launched the request, and LocalStorageResultCallback receives
        // the answer.
        if (checkStoragePermission()) {
            new ResultRenderer(this, 6).start();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK on ACTION_DOWN opens the exit dialog rather than finishing, and returning true
        // keeps the event from super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so that the new instance's onResume does not
        // recreate again. A null flag counts as false.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;

            this.recreate();
        }
        super.onResume();
    }

    /**
     * Chooses the permission by API level. API 33 and up uses READ_MEDIA_VIDEO, 29 to 32 uses
     * READ_EXTERNAL_STORAGE, and below 29 uses WRITE_EXTERNAL_STORAGE. On API 30, for example,
     * READ_EXTERNAL_STORAGE is checked. The method returns false right after launching the request
     * and never returns null.
     */
    public final Boolean checkStoragePermission() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(
                this,
                permission
        ) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    public final void updateEmptyState() {
        if (!this.videos.isEmpty()) {
            this.videoList.setVisibility(View.VISIBLE);
            this.emptyContainer.setVisibility(View.GONE);
            // On a TV box, focus moves to the grid whenever it has videos; elsewhere focus is left
            // alone.
            if (DeviceUtils.isTvBox(this)) {
                this.videoList.requestFocus();
                return;
            }
            return;
        }
        this.videoList.setVisibility(View.GONE);
        this.emptyContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated empty calls from stacking row_empty views.
        this.emptyContainer.removeAllViews();
        View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
        // This screen's empty view hides the tv_empty_msg_sub line.
        emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
        this.emptyContainer.addView(emptyView);
    }
}
