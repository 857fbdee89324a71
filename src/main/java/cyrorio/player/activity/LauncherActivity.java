/*
 * Splash screen that sets a themed background, optionally prepares a splash sound from a raw
 * resource, and then either starts a ConfigLoader when online or, when offline, runs a
 * VerificationTask or shows an error. It receives the verification outcome through the
 * VerificationListener callbacks. onConnected either proceeds at once or starts the sound and
 * posts timeoutTask ten seconds later. proceedOnce uses the launched flag so that
 * routeToNextScreen runs at most once. That method applies first-run defaults and then checks a
 * fixed series of gates (upgrade, maintenance, developer settings, VPN), each of which can
 * redirect to DialogActivity, before routing by login type.
 */
package cyrorio.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import handlers.UiRunnable;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import loaders.ConfigLoader;
import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.LauncherHolder;
import app.ui.callbacks.LoadTask;
import app.ui.callbacks.PlayerApiClient;
import callbacks.PlayerListener;
import app.util.PlayerUtils;

import playback.PlayerBuilder;
import playback.PlayerInstance;

import com.bumptech.glide.c_2;

import prefs.PrefsHelper;

import base.BaseActivity;

import java.util.Random;

import cyrorio.player.R;
import cyrorio.player.bypass.VerificationListener;
import cyrorio.player.bypass.VerificationTask;
import cyrorio.player.bypass.theme.ThemeEngine;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;

import app.config.AppConfig;

import source.MediaSourceImpl;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaItem.DrmConfiguration;

import app.theme.ThemeResolver;

import drmfactory.DrmSessionManagerFactory;

public class LauncherActivity extends BaseActivity implements VerificationListener {
    public static final int INITIAL_STATE = 0;

    @Nullable
    public PlayerInstance player = null;

    /**
     * Bound to the main looper; it holds the pending timeoutTask, which proceedOnce and onDestroy
     * both remove.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionRunnable timeoutTask = new ActionRunnable(this, 2);

    public PlayerApiClient preferenceStore;
    public ProgressBar splashProgress;

    /**
     * Set before routing starts, so a later call to proceedOnce sees it and does nothing.
     */
    public boolean launched = false;

    public static final int defaultFlag = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        c_2.F(this);
        c_2.G(this);
        c_2.A(this);
        c_2.H(this);

        preferenceStore = new PlayerApiClient(this, 21);

        View bg = findViewById(R.id.theme_bg);
        // An is_theme value of 2 or 3 selects a fixed background. Any other value defers to the
        // ThemeEngine page, where pages 0, 2 and 3 have their own backgrounds and every other page
        // falls back to bg_dark.
        int theme = ((SharedPreferences) preferenceStore.preferences).getInt("is_theme", 0);

        if (theme == 2) {
            bg.setBackgroundResource(R.drawable.bg_ui_glossy);
        } else if (theme == 3) {
            bg.setBackgroundResource(R.drawable.bg_dark_panther);
        } else {
            switch (new ThemeEngine(this).getThemePage()) {
                case 2: bg.setBackgroundResource(R.drawable.bg_grey);break;
                case 3: bg.setBackgroundResource(R.drawable.bg_blue);break;
                case 0: bg.setBackgroundResource(R.drawable.bg_classic);break;
                default: bg.setBackgroundResource(R.drawable.bg_dark);
            }
        }

        splashProgress = findViewById(R.id.pb_splash);

        // The splash player is built only when this lookup returns true; otherwise player stays
        // null, which onConnected handles by proceeding directly.
        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "splash_audio", true, Boolean.TRUE))
        {
            player = new PlayerBuilder(this).build();
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
                httpDataSourceFactory.setUserAgent(Util.getUserAgent(this, "king_rc"));
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this,httpDataSourceFactory);

            // An android.resource URI that addresses the raw splash_sound resource inside this
            // app's own package.
            Uri audioUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_sound);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // The playerId is ignored; each call wraps the single shared extractorsFactory in a
            // new BundledExtractorsAdapter.
            ProgressiveMediaExtractor.Factory factory = playerId -> new BundledExtractorsAdapter(extractorsFactory);

            Object drmLock = new Object();
            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
            // fromUri fills in localConfiguration, which is why the next line can read its DRM
            // configuration without a null check.
            MediaItem mediaItem = MediaItem.fromUri(audioUri);

            // Pick the DRM handler for the splash media item
            DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmHandler;
            // A media item without DRM configuration uses DrmSessionManager.DRM_UNSUPPORTED.
            if (drmConfiguration == null) {
                drmHandler = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (drmLock) {
                    if (!drmConfiguration.equals(null)) {
                        drmHandler = DrmSessionManagerFactory.createManager(drmConfiguration);
                    } else {
                        drmHandler = null;
                    }
                }
            }

            MediaSourceImpl mediaSource = new MediaSourceImpl(mediaItem, dataSourceFactory, factory,
                    drmHandler, errorPolicy, 1048576, null);
            // The media source is attached and prepared now, so the sound is ready to play as soon
            // as onConnected starts it.
            player.setMediaSource(mediaSource);

            player.prepare();
            PlayerView playerView = findViewById(R.id.player_view);
            playerView.setPlayer(player);
            // Playback is held back here; onConnected is what starts the sound.
            player.setPlayWhenReady(false);

            player.listeners.add(new PlayerListener(this, 2));
        }

        // Offline path: the return keeps ConfigLoader from starting. Depending on the is_about
        // lookup, the screen either runs verification with this activity as the listener or shows
        // a connection error.
        if (!NetworkUtils.isConnected(this)) {
            if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "is_about", false, Boolean.TRUE))
                new VerificationTask(this, this).execute();

            else
                showMessage(getString(R.string.err_internet_not_connected),
                        getString(R.string.err_connect_net_try));
            return;
        }

        // The holder wraps this activity so that the loader's results can be delivered back to it.
        LauncherHolder holder = new LauncherHolder(this);
        ConfigLoader loader = new ConfigLoader(this, holder);
        loader.start();
    }

    @Override
    public final void onConnected() {
        splashProgress.setVisibility(View.GONE);

        // If this lookup returns true the screen proceeds right away. Otherwise, a prepared player
        // is started and timeoutTask is posted for 10000 ms; with no player, the screen also
        // proceeds right away.
        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "splash_audio", true, Boolean.FALSE))
        {
            proceedOnce();
        }
        else if (player != null)
        {
            player.start();
            handler.postDelayed(timeoutTask, 10000L);
        }
        else
        {
            proceedOnce();
        }
    }

    @Override
    public final void onStartPairing() {
        splashProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(String message) {
        splashProgress.setVisibility(View.GONE);

        // A null or empty message is reported as a generic server error; any other message is
        // shown under the unauthorized-access title.
        if (message == null || message.isEmpty()) {
            showMessage(getString(R.string.err_server_error),
                    "Server not connected lib");
        } else {
            showMessage(getString(R.string.err_unauthorized_access),
                    message);
        }
    }

    public final void proceedOnce() {
        // A second call, or a call made while the activity is finishing, returns here without
        // routing again.
        if (isFinishing() || launched) return;

        launched = true;
        // The pending timeout is cancelled so that it cannot act after routing has begun.
        handler.removeCallbacks(timeoutTask);
        routeToNextScreen();
    }

    public final void routeToNextScreen() {

        // First run: apply the default theme and auto start setting once
        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "is_about", false, Boolean.FALSE)) {
            new ThemeEngine(this).setThemeMode(true);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceStore.editor;
            // Auto start is turned on for TV boxes and off for other devices.
            editor.putBoolean("auto_start", DeviceUtils.isTvBox(this));
            editor.apply();
            // The editor is read from the store again before is_about is written; both writes are
            // applied asynchronously.
            editor = (SharedPreferences.Editor) preferenceStore.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }

        // Boolean.TRUE.equals treats a null forceUpdate as false; the upgrade dialog opens only
        // when it is true and minVersion is not 1.
        if (Boolean.TRUE.equals(AppConfig.forceUpdate) && AppConfig.minVersion != 1) {
            openDialog("upgrade"); return;
        }

        // Each gate opens its dialog and returns, so when several conditions hold, only the first
        // one in this order wins.
        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "is_maintenance", false, Boolean.TRUE)) {
            openDialog("maintenance"); return;
        }

        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "is_apk", false, Boolean.TRUE)) {

            // The developer-settings gate applies only on API 31 and later; a SecurityException is
            // treated as the setting being off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                int devEnabled;
                try {
                    devEnabled = Settings.Global.getInt(getContentResolver(),
                            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
                } catch (SecurityException e) {
                    devEnabled = 0;
                    Random random = PlayerUtils.random;
                }
                if (devEnabled == 1) {
                    openDialog("developer");
                    return;
                }
            } else {
                Random random = PlayerUtils.random;
            }
        }

        if (PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "is_vpn", false, Boolean.TRUE)) {

            // Any null along the way (the service, the active network or its capabilities) skips
            // the VPN gate instead of blocking the launch.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        openDialog("vpn");
                        return;
                    }
                }
            }
        }

        // Routing depends only on the stored login type; any value not matched below leads to
        // SelectPlayerActivity.
        String mode = preferenceStore.getLoginType();

        if ("single_stream".equals(mode)) {
            startActivityAndFinish(SingleStreamActivity.class, null);
        } else if ("videos".equals(mode)) {
            startActivityAndFinish(LocalStorageActivity.class, null);
        } else if ("playlist".equals(mode)) {
            startActivityAndFinish(PlaylistActivity.class, null);
        } else if ("one_ui".equals(mode) || "stream".equals(mode)) {

            // Stream modes load directly only when both lookups return false; otherwise the player
            // selection screen opens.
            if (!PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "first_open", true, Boolean.TRUE) &&
                    !PrefsHelper.getBoolean((SharedPreferences) preferenceStore.preferences, "autologin", false, Boolean.FALSE)) {

                if (isFinishing()) return;

                // Connectivity is checked again here because time may have passed since the check
                // in onCreate.
                if (!NetworkUtils.isConnected(this)) {
                    ThemeResolver.showConnectionError(this);
                    return;
                }

                LoadTask loadTask = new LoadTask(this, new LauncherHolder(this));
                loadTask.start();

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("from", "");
                startActivityAndFinish(SelectPlayerActivity.class, bundle);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            startActivityAndFinish(SelectPlayerActivity.class, bundle);
        }
    }

    /**
     * The dialog type travels in the "from" extra, which DialogActivity receives through the
     * bundle.
     */
    public final void openDialog(String type) {
        Bundle b = new Bundle();
        b.putString("from", type);
        startActivityAndFinish(DialogActivity.class, b);
    }

    public final void startActivityAndFinish(Class<?> target, @Nullable Bundle extras) {

        Intent intent = new Intent(this, target);

        // CLEAR_TOP together with finish() keeps this launcher from remaining on the back stack
        // once it hands off to the next screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the launcher at once, even while the splash sound or a loader is still
        // running.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // The timeout is removed and the player released so that neither can act on a destroyed
        // activity.
        handler.removeCallbacks(timeoutTask);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public final void showMessage(String title, String msg) {
        if (isFinishing()) return;
        // runOnUiThread runs the runnable immediately when already on the UI thread and posts it
        // otherwise, so callers on any thread can use this method.
        runOnUiThread(new UiRunnable(this, title, msg, 6));
    }
}
