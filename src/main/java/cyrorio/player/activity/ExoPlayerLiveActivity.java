/*
 * Plays a live channel chosen from the static AppConfig.channels list and AppConfig.channelIndex
 * in a landscape activity. onCreate builds the player, an optional media session, HTTP data source
 * factories and every control listener. playCurrentChannel turns the current channel into a stream
 * URL, picks a media source from the URL's inferred content type and starts playback. Next and
 * previous move the static index and call recreate(), so onCreate runs again for the new channel.
 * Lifecycle callbacks switch play-when-ready, picture-in-picture keeps audio and video running,
 * and onDestroy releases the player, session, receiver and loudness enhancer.
 */
package cyrorio.player.activity;

import app.ui.MultiTypeAdapter;

import ads.AdManager;
import ads.DataSession;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import callbacks.BackPressCallback;
import androidx.activity.EdgeToEdge;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.VolumeControl;

import c2.i0_2;

import app.ui.callbacks.BatteryReceiver;
import app.ui.callbacks.PlayerApiClient;
import callbacks.PlayerCallbacks;
import app.ui.callbacks.PlayerControlClickListener;
import callbacks.PlayerListener;
import callbacks.PowerState;

import callbacks.AudioTrackClickListener;

import app.config.AppConfig;

import control.BrightnessControl;

import app.task.DispatchingCallback;

import helper.PlayerHelper;

import hi.MultipartBody;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import k4.u_2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.NetworkUtils;
import cyrorio.player.bypass.utils.PlayerAPI;
import cyrorio.player.utils.player.CustomPlayerView;

import l4.z_2;

import app.loader.ContentTask;

import app.model.ChannelItem;

import r8.d1;
import r8.j0_2;

import s2.v0_2;

import app.tasks.ProgressUpdater;

import app.util.PlayerUtils;

import v1.e0_2;
import v1.k1_2;
import v1.l1_2;
import v1.p_2;

import w2.g_2;

import callbacks.VideoTrackClickListener;

/**
 * Every field is public, and many helpers (click listeners, callbacks, timers, receivers) take
 * this activity in their constructors, so they can reach this state and these methods directly.
 */
public class ExoPlayerLiveActivity extends ThemedActivity {

    public AdManager adManager;
    public g_2 bandwidthMeter;
    /**
     * One manager is shared by all instances. The static block limits it to cookies from the
     * original server. Each call to createDataSourceFactory installs a different default, and
     * onCreate puts this one back afterwards.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public CustomPlayerView playerView;
    public boolean isTvBox;

    public ProgressBar progressBar;
    public TextView titleView;
    public i0_2 player;
    public DataSession favoritesManager;
    public ImageView favoriteButton, previousButton, nextButton, subtitleButton;
    public ImageView audioTracksButton, videoTracksButton, resetButton, playButton;
    public RelativeLayout epgLayout;
    public TextView epgTitleView, epgTimeView;
    /**
     * Built once in onCreate with the bandwidth meter attached. HLS and progressive sources and
     * DASH/SmoothStreaming chunk loading all read through this factory.
     */
    public z_2 httpDataSourceFactory;

    /**
     * closeOverlay and the back key read these flags. When both are true, the channel list is
     * closed first.
     */
    public boolean infoPanelShown = false, channelListShown = false;
    /**
     * playCurrentChannel requests EPG data only while epgMode is 0 or 1. The start value 0
     * therefore enables the request for non-playlist logins.
     */
    public int aspectMode = 1, epgMode = 0;

    public BatteryReceiver batteryReceiver;

    public PlayerApiClient settings;
    public PlayerListener playerListener;
    public CountDownTimer hideTimer;
    /**
     * The back key on a TV box reads controlsShown and clears it. pauseDisabled blocks only the
     * select and enter style keys in onKeyDown, not the dedicated media play/pause keys.
     */
    public boolean controlsShown, pauseDisabled;
    /**
     * Derived in onCreate from AppConfig.timeoutMinutes times 60000. For example, 5 minutes gives
     * 300000 ms. A value of zero or less means no hide timer is created.
     */
    public long hideTimeoutMillis;
    public u_2 mediaSession;
    public AudioManager audioManager;
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Mirrors the system state, and only onPictureInPictureModeChanged updates it.
     */
    public boolean inPipMode = false;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    /**
     * Returns a factory that wraps a Media3 HTTP factory. When useBandwidthMeter is false, the
     * transfer listener is null, so reads through the result do not feed the meter. onCreate
     * passes true for the shared factory, and playCurrentChannel passes false for the DASH and
     * SmoothStreaming manifest factories.
     */
    public final z_2 createDataSourceFactory(boolean useBandwidthMeter) {

        g_2 bm = useBandwidthMeter ? bandwidthMeter : null;
        // Each call creates a new manager and makes it the process-wide default CookieHandler,
        // replacing whatever default was installed before, including the static cookieManager.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // An empty configured agent falls back to the agent string that Media3 generates from this
        // context and the given application name.
        httpFactory.setUserAgent(settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent());
        httpFactory.setTransferListener(bm);
        // Allows redirects that switch between http and https, which the Media3 HTTP source
        // refuses by default.
        httpFactory.setAllowCrossProtocolRedirects(true);
        // A 302 response keeps the POST method and body instead of turning the follow-up request
        // into a GET.
        httpFactory.setKeepPostFor302Redirects(true);
        return new z_2(this, httpFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The orientation lock, edge-to-edge setup and glide calls all run before any view
        // lookups. The layout comes from getLayoutId, which the base class is expected to apply.
        super.onCreate(savedInstanceState);

        // Set landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        com.bumptech.glide.c_2.F(this);
        com.bumptech.glide.c_2.G(this);
        com.bumptech.glide.c_2.A(this);
        com.bumptech.glide.c_2.L(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        // Detect if the device is a TV Box
        isTvBox = DeviceUtils.isTvBox(this);

        // Timeout from AppConfig (minutes to milliseconds)
        hideTimeoutMillis = AppConfig.timeoutMinutes * 60000L;

        // settings (PlayerApiClient) supplies the login type, credentials, API URL, user agent and
        // preferences that the rest of this class reads.
        adManager = new AdManager(this);
        settings = new PlayerApiClient(this, 21);
        favoritesManager = new DataSession(this);

        // Initialize UI components
        titleView = findViewById(R.id.tv_player_title);
        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.rl_player_epg);
        epgTitleView = findViewById(R.id.tv_epg_title);
        epgTimeView = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Bandwidth meter with preset initial estimates
        Long unset = -9223372036854775807L;
        Context applicationContext = getApplicationContext();
        // Map of initial bandwidth estimates passed to the meter. Key 0 gets 1000000, and the
        // other listed keys get the value the code names unset.
        HashMap<Integer, Long> initialEstimates = new HashMap<>(8);
        initialEstimates.put(0, 1000000L);
        initialEstimates.put(2, unset);
        initialEstimates.put(3, unset);
        initialEstimates.put(4, unset);
        initialEstimates.put(5, unset);
        initialEstimates.put(10, unset);
        initialEstimates.put(9, unset);
        initialEstimates.put(7, unset);
        bandwidthMeter = new g_2(applicationContext, initialEstimates);

        // Configure HTTP data source factory for network requests
        httpDataSourceFactory = createDataSourceFactory(true);

        // Initialize audio manager for volume control
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Configure cookie manager for API requests
        if (CookieHandler.getDefault() != cookieManager) {
            // createDataSourceFactory has just installed its own manager as default, so this
            // restores the shared static one. Later DASH or SmoothStreaming playback calls
            // createDataSourceFactory again and replaces it once more.
            CookieHandler.setDefault(cookieManager);
        }

        // Set initial UI control visibility
        setControlsVisibility(false, false, false);

        // Build the player
        DefaultExtractorsFactory extractorsFactory = PlayerHelper.createExtractorsFactory();
        // The hardware_decoding preference defaults to true when it has never been stored.
        DefaultRenderersFactory renderersFactory = PlayerHelper.createRenderersFactory(this, settings.preferences.getBoolean("hardware_decoding", true));
        DefaultTrackSelector trackSelector = PlayerHelper.createTrackSelector(this);
        c2.q_2 playerBuilder = new c2.q_2(this, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this, extractorsFactory);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        // The track selector and media source factory must be set on the builder before build(),
        // because the built player takes them from the builder.
        player = playerBuilder.build();

        v1.c_2 params = new v1.c_2(3, 0, 1, 1, 0, false);
        player.setAudioAttributes(params, true);

        // On TV boxes, audio-becoming-noisy handling is off, so unplugging headphones does not
        // pause playback there.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        // Release any previous media session before creating a new one
        if (mediaSession != null) {
            mediaSession.a();
        }
        try {
            p9.d_2 sessionCallback = new p9.d_2();
            Bundle sessionExtras = new Bundle();
            Bundle tokenExtras = new Bundle();
            d1 emptyList = d1.y;
            w5.e_2 bitmapLoader = new w5.e_2(new DataSourceBitmapLoader(this));
            // The session wraps the same player with empty lists. Any construction failure is
            // swallowed and leaves mediaSession null, which onDestroy checks before releasing it.
            mediaSession = new u_2(this, player, emptyList, emptyList, emptyList, sessionCallback,
                    sessionExtras, tokenExtras, bitmapLoader);
        } catch (Exception e) {
        }

        // ---------------------player view config------------------------
        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Touches do not hide the controller, and it appears automatically. enterPictureInPicture
        // turns auto-show off and onPictureInPictureModeChanged turns it back on.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setControllerVisibilityListener(new PlayerCallbacks(this));
        PlayerHelper.setupPlayerView(this, playerView);

        // ---------------------listener------------------------
        playerListener = new PlayerListener(this, 1);
        // This listener is removed in onDestroy before the player is released.
        player.G.a(playerListener);

        // ---------------------click events------------------------
        resetButton.setOnClickListener(new PlayerControlClickListener(this, 16));
        // Each click target in this class gets a PlayerControlClickListener with its own integer
        // code, and no code from 0 to 18 is used twice.
        playButton.setOnClickListener(new PlayerControlClickListener(this, 18));
        // TV remotes need a focused view for D-pad input, so the play button takes focus there.
        if (isTvBox) playButton.requestFocus();
        // Hide favorite button for playlist sources
        if (settings.getLoginType().equals("playlist")) {
            // Playlist logins have no favorites, so the button is removed from layout, though its
            // listener is still attached below.
            favoriteButton.setVisibility(View.GONE);
        }

        favoriteButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        previousButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        nextButton.setOnClickListener(new PlayerControlClickListener(this, 2));

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new PlayerControlClickListener(this, 3));

        // Initialize battery info receiver (skip for TV boxes)
        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on non-TV devices. onDestroy unregisters it only
        // when the field is non-null, which matches this branch.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryInfo, 1);
            IntentFilter battery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, battery);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        // Set up video-specific controls
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new PlayerControlClickListener(this, 4));

        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerControlClickListener(this, 5));

        findViewById(R.id.iv_back_player).setOnClickListener(new PlayerControlClickListener(this, 6));

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button is shown only when isPipSupported passes, meaning API 26 or later and the
        // system feature present.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new PlayerControlClickListener(this, 7));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        // Setup controller close button
        ImageView closeControllerButton = findViewById(R.id.exo_controller_close);
        if (isTvBox) {
            // On TV boxes the close button is hidden and gets no click listener.
            if (closeControllerButton.getVisibility() != View.GONE) {
                closeControllerButton.setVisibility(View.GONE);
            }
        } else {
            closeControllerButton.setOnClickListener(new PlayerControlClickListener(this, 17));
        }


        subtitleButton.setOnClickListener(new PlayerControlClickListener(this, 8));

        videoTracksButton.setOnClickListener(new PlayerControlClickListener(this, 9));

        audioTracksButton.setOnClickListener(new PlayerControlClickListener(this, 10));

        ImageView streamFormatButton = findViewById(R.id.exo_stream_format);
        // The stream format button is only available for the stream and one_ui login types, the
        // same types that build URLs with a live_format extension.
        if (!settings.getLoginType().equals("stream") && !settings.getLoginType().equals("one_ui")) {
            streamFormatButton.setVisibility(View.GONE);
        } else {
            streamFormatButton.setOnClickListener(new PlayerControlClickListener(this, 11));
        }

        // The timer runs only when the app settings give a timeout (in minutes).
        if (hideTimeoutMillis > 0) {
            // The CountdownTimer is started immediately and cancelled in onDestroy if it exists.
            hideTimer = new app.ui.callbacks.CountdownTimer(this, hideTimeoutMillis, 1).start();
        }

        // Initialize playback
        runOnUiThread(new ProgressUpdater(this, 27));

        // TV boxes lose the on-screen back button, because the remote's back key is handled in
        // onKeyDown.
        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            i.q_2.m();
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        BackPressCallback callback = new BackPressCallback(this, 5);
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Resumes through play() when not playing. This covers paused, buffering and ended states alike.
     */
    public final void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Requires API 26 (O) and the picture-in-picture system feature. enterPictureInPicture and
     * onUserLeaveHint both check it first.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Checks run in this order: device support, the user's app-op permission, then player
     * readiness. Each failure returns early, and only the permission failure opens settings
     * instead of showing a toast.
     */
    public final void enterPictureInPicture() {
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toasty.ERROR);
            return;
        }

        // Only MODE_ALLOWED counts as permitted, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED
        // all lead to the settings screen.
        boolean canEnterPip = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = AppOpsManager.MODE_DEFAULT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the unsafe variant is used, because the string-op checkOpNoThrow is
                // deprecated there. Both variants return a mode instead of throwing.
                mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            }
            canEnterPip = mode == AppOpsManager.MODE_ALLOWED;
        }

        if (!canEnterPip) {
            // PiP permission is not granted, so guide the user to settings.
            Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            // Without a resolving activity, nothing is started and the method returns silently
            // without entering PiP.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        boolean isPlayerReady = player != null && playerView != null;
        if (!isPlayerReady) {
            Toasty.makeText(this, true, "Player not ready", Toasty.ERROR);
            return;
        }

        // When the activity is already in PiP, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            playerView.setControllerAutoShow(false);
            playerView.hideController();

            // SurfaceView-specific resize
            player.C1();
            // The format is read from player.l0 after player.C1() has been called, as
            // setInfoPanelVisible also does.
            p_2 format = player.l0;
            if (format != null) {
                int width = format.u;
                int height = format.v;
                View videoSurfaceView = playerView.getVideoSurfaceView();
                // A fixed buffer size is applied only when the surface is a SurfaceView and both
                // dimensions are positive, so an unknown size of -1 leaves the holder unchanged.
                if (videoSurfaceView instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                    if (width > 0 && height > 0) {
                        surfaceView.getHolder().setFixedSize(width, height);
                    }
                }
            }

            // Android rejects PiP aspect ratios outside about 1:2.39 to 2.39:1, so the ratio is
            // clamped. A 3:1 video becomes 239/100, a 0.3 ratio becomes 100/239, and 16:9 (about
            // 1.78) passes through unchanged.
            Rational ASPECT_RATIO_MIN_LIMIT = new Rational(100, 239);
            Rational ASPECT_RATIO_MAX_LIMIT = new Rational(239, 100);
            Rational aspectRatio = PlayerUtils.getAspectRatio(format);
            if (aspectRatio.floatValue() > ASPECT_RATIO_MAX_LIMIT.floatValue()) {
                aspectRatio = ASPECT_RATIO_MAX_LIMIT;
            } else if (aspectRatio.floatValue() < ASPECT_RATIO_MIN_LIMIT.floatValue()) {
                aspectRatio = ASPECT_RATIO_MIN_LIMIT;
            }
            PictureInPictureParams.Builder pictureInPictureBuilder = new PictureInPictureParams.Builder();
            pictureInPictureBuilder.setAspectRatio(aspectRatio);
            enterPictureInPictureMode(pictureInPictureBuilder.build());
        }
    }

    /**
     * Plays AppConfig.channels at AppConfig.channelIndex. It returns quietly when the list is
     * empty, the index is out of range or the player is null, after checkPlaybackAllowed has shown
     * its toast.
     */
    public final void playCurrentChannel() {
        // A true result means playback is blocked, and the reason has already been shown as a
        // toast.
        if (checkPlaybackAllowed()) return;

        if (player == null) {
            return;
        }

        ArrayList channels = AppConfig.channels;
        if (channels.isEmpty()) {
            return;
        }

        // The range check protects every channels.get(AppConfig.channelIndex) below from
        // IndexOutOfBoundsException.
        if (AppConfig.channelIndex < 0 || AppConfig.channelIndex >= channels.size()) {
            return;
        }

        // Set click listener for the channel list container
        findViewById(R.id.ll_channels_list).setOnClickListener(new PlayerControlClickListener(this, 15));

        // Update UI if it's the first time playing a channel
        if (resetButton.getVisibility() == View.VISIBLE) {
            // A visible reset button marks the first successful play in this activity instance.
            // The reset button is then replaced by the previous and next buttons.
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }

        // Update channel title and favorite status
        titleView.setText(((ChannelItem) channels.get(AppConfig.channelIndex)).name);
        // The favorite icon is refreshed only for one_ui and stream logins, looking up the
        // channel's streamId under the fav_live key.
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            boolean isFavorite = favoritesManager.isFavorite("fav_live", ((ChannelItem) channels.get(AppConfig.channelIndex)).streamId);
            favoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        // Get the stream URL based on the source
        String streamUrl = null;
        // For playlist logins the channel's streamId already holds the full stream URL. No EPG is
        // fetched, so the EPG layout is hidden.
        if (settings.getLoginType().equals("playlist")) {
            streamUrl = ((ChannelItem) channels.get(AppConfig.channelIndex)).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            boolean isXui = settings.preferences.getBoolean("is_xui", true);
            // A live_format of 1 selects ".ts". Any other stored value, including the default 0,
            // selects ".m3u8".
            String extension = settings.preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            String baseUrl = settings.getApiUrl("");
            String username = settings.getUsername();
            String password = settings.getPassword();
            String streamId = ((ChannelItem) channels.get(AppConfig.channelIndex)).streamId;

            streamUrl = PlayerAPI.getLiveURL(isXui, baseUrl, username, password, streamId, extension);
            // The short-EPG request is sent only with network connectivity and epgMode 0 or 1. Its
            // result is delivered through DispatchingCallback code 19.
            if ((epgMode == 0 || epgMode == 1) && NetworkUtils.isConnected(this)) {
                DispatchingCallback loadEPG = new DispatchingCallback(this, 19);
                MultipartBody requestBody = PlayerUtils.buildActionBody("get_short_epg", "stream_id", ((ChannelItem) channels.get(AppConfig.channelIndex)).streamId, settings.getUsername(), settings.getPassword());
                new ContentTask(this, loadEPG, requestBody).start();
            }
        }

        // Only a null URL is rejected here. An empty string would still be parsed and passed to
        // the player.
        if (streamUrl == null) {
            return;
        }

        // Prepare and set the media source
        Uri uri = Uri.parse(streamUrl);
        // Media3 content type constants: 0 is DASH, 1 is SmoothStreaming, 2 is HLS, 3 is RTSP and
        // 4 is anything else. For example, a URL ending in .m3u8 infers 2.
        int type = Util.inferContentType(uri);
        e0_2 mediaItem = e0_2.b(uri);

        androidx.media3.exoplayer.source.MediaSource mediaSource = null;
        switch (type) {
            case 0: {
                // DASH
                DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(httpDataSourceFactory);
                // In the DASH factory, chunks load through the metered shared factory, while this
                // second, unmetered factory loads the manifest.
                z_2 dashDataSourceFactory = createDataSourceFactory(false);
                mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, dashDataSourceFactory).createMediaSource(mediaItem.mediaItem);
                break;
            }
            case 1: {
                // SmoothStreaming
                DefaultSsChunkSource.Factory ssFactory = new DefaultSsChunkSource.Factory(httpDataSourceFactory);
                z_2 ssDataSourceFactory = createDataSourceFactory(false);
                mediaSource = new SsMediaSource.Factory(ssFactory, ssDataSourceFactory).createMediaSource(mediaItem.mediaItem);
                break;
            }
            case 2: {
                // HLS
                mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem.mediaItem);
                break;
            }
            // RTSP uses its own transport, so neither the HTTP factory nor the cookie setup
            // applies.
            case 3:
                // RTSP
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem.mediaItem);
                break;
            // The progressive source is built from the shared HTTP factory, the bundled extractors
            // and a DRM manager obtained from y9.d_2.t for this item.
            case 4: {
                z_2 factory = httpDataSourceFactory;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                y9.d_2 drmProvider = new y9.d_2(24);
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                DrmSessionManager drmSessionManager = drmProvider.t(mediaItem);
                // Both this case and the default case build v0_2 with the same factory, extractor
                // adapter, error policy and the constant 1048576. Only the way the DRM manager is
                // obtained differs.
                mediaSource = new v0_2(mediaItem, factory, progressiveFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
                break;
            }
            default: {
                z_2 factory = httpDataSourceFactory;
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                Object drmLock = new Object();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

                // Pick the DRM session manager from the item's DRM configuration
                v1.y_2 drmConfiguration = mediaItem.b.c;
                // A null DRM configuration selects DrmSessionManager.DRM_UNSUPPORTED. A non-null one is
                // converted through y9.d_2.p.
                DrmSessionManager drmSessionManager;
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (drmLock) {
                        if (!drmConfiguration.equals(null)) {
                            drmSessionManager = y9.d_2.p(drmConfiguration);
                        } else {
                            drmSessionManager = null;
                        }
                    }
                }

                mediaSource = new v0_2(
                        mediaItem,
                        factory,
                        progressiveFactory,
                        drmSessionManager,
                        loadErrorPolicy,
                        1048576,
                        null);
                break;
            }
        }

        // Play the prepared media source and start playback
        player.setMediaSource(mediaSource);
        // The player's audio session id goes to the loudness enhancer. It is
        // read after the new media source has been set.
        setLoudnessGain(player.getAudioSessionId());
        // setLoudnessGain runs before prepare(), so it sees the audio session id the player has at
        // that moment. It skips the enhancer when that id is zero or less.
        player.prepare();
        // setPlayWhenReady(true): playback starts as soon as the player
        // is able to.
        player.setPlayWhenReady(true);
        // The pause icon shows because play-when-ready was just set to true.
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);

        // Handle visibility of previous/next buttons
        int currentIndex = AppConfig.channelIndex;
        int listSize = channels.size();
        // INVISIBLE keeps the buttons' layout space. With 5 channels, index 0 hides previous and
        // index 4 hides next. A single channel hides both, although playNextChannel and
        // playPreviousChannel wrap around.
        previousButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(currentIndex < listSize - 1 ? View.VISIBLE : View.INVISIBLE);

        // Add to recently viewed list
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            try {
                // Adds the channel to recent_live for one_ui and stream logins, capped by
                // live_limit (default 20). Any exception is swallowed so playback is not affected.
                int limit = settings.preferences.getInt("live_limit", 20);
                favoritesManager.addFavorite("recent_live", (ChannelItem) channels.get(AppConfig.channelIndex), limit);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true, after showing a toast, when there are no channels or no network. Every caller
     * stops when it gets true.
     */
    public final boolean checkPlaybackAllowed() {
        if (AppConfig.channels.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toasty.ERROR);
            return true;
        }
        // Check for internet connectivity
        else if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toasty.ERROR);
            return true;
        }
        return false;
    }

    /**
     * Wraps around: with 5 channels, index 4 becomes 0. recreate() then rebuilds the activity, and
     * the new index survives because it lives in static AppConfig.
     */
    public final void playNextChannel() {
        if (checkPlaybackAllowed()) return;

        if (AppConfig.channelIndex < AppConfig.channels.size() - 1) {
            AppConfig.channelIndex++;
        } else {
            AppConfig.channelIndex = 0;
        }
        recreate();
    }

    /**
     * Wraps around: index 0 becomes size minus 1, for example 4 with 5 channels. The activity is
     * then recreated, as in playNextChannel.
     */
    public final void playPreviousChannel() {
        if (checkPlaybackAllowed()) return;

        if (AppConfig.channelIndex > 0) {
            AppConfig.channelIndex--;
        } else {
            AppConfig.channelIndex = AppConfig.channels.size() - 1;
        }
        recreate();
    }

    /**
     * Shows a single-choice dialog of audio tracks (showAudio true) or video tracks. Labels come
     * from each track's format, and the currently selected track is pre-checked.
     */
    public final void showTrackSelector(boolean showAudio) {
        if (player == null) {
            return;
        }

        if (showAudio) {
            // --- AUDIO TRACK SELECTION ---
            final i0_2 currentPlayer = this.player;

            final PlayerCallbacks playerCallbacks = new PlayerCallbacks(this);

            // A. Get the list of all audio track groups from the player
            l1_2 currentTracks = currentPlayer.f0();
            // Only groups whose type is 1 are kept. An empty result shows a toast, and no dialog
            // is opened.
            List<k1_2> audioGroups = new ArrayList<>();

            j0_2 groupIterator = currentTracks.a.listIterator(0);
            while (groupIterator.hasNext()) {
                k1_2 group = (k1_2) groupIterator.next();
                // Audio track groups have type 1
                if (group.b.c == 1) {
                    audioGroups.add(group);
                }
            }

            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }

            // B. Build the dialog
            i.h_2 builder = new i.h_2(this);
            builder.setTitle("Select Audio Track");

            List<String> trackNames = new ArrayList<>();
            // Maps each position in the flat dialog list to (index within audioGroups, track index
            // within that group). The group index counts only audio groups, not every group the
            // player reports.
            List<Pair<Integer, Integer>> trackIndexMap = new ArrayList<>();
            // Stays -1 when no audio track is selected, which leaves no item checked. If several
            // are selected, the last one wins.
            int preSelectedIndex = -1; // Keep track of the selected index

            for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {
                k1_2 group = audioGroups.get(groupIndex);

                for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                    p_2 format = group.a(trackIndex);
                    String trackName;
                    if (format == null) {
                        trackName = getString(R.string.track_unknown);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        String name = format.b;
                        // A channel count or sample rate of -1 means unknown, and that part is
                        // then left out of the label.
                        int channelCount = format.F;
                        int sampleRate = format.G;
                        String language = format.d;

                        if (name != null) {
                            sb.append(name);
                        } else if (language != null) {
                            try {
                                // The Locale.Builder().build() method will throw an exception for invalid tags.
                                Locale locale = new Locale.Builder().setLanguage(language.trim()).build();
                                String languageDisplayName = locale.getDisplayLanguage();
                                if (!languageDisplayName.isEmpty()) {
                                    sb.append(languageDisplayName);
                                }
                            } catch (IllegalArgumentException e) {
                                // If the language code is invalid, append the raw code.
                                sb.append(language);
                            }
                        }

                        if (channelCount != -1) {
                            sb.append(" (").append(channelCount).append("ch)");
                        }
                        if (sampleRate != -1) {
                            // Integer division truncates the rate: 44100 Hz shows as "44kHz". A
                            // stereo English track with no name and 48000 Hz therefore reads like
                            // "English (2ch) 48kHz".
                            sb.append(" ").append((sampleRate / 1000)).append("kHz");
                        }
                        // The built text is passed together with the unknown-track string as the
                        // fallback argument.
                        trackName = PlayerUtils.stringOrDefault(sb, getString(R.string.track_unknown));
                    }
                    trackNames.add(trackName);
                    trackIndexMap.add(new Pair<>(groupIndex, trackIndex));

                    if (group.e[trackIndex]) {
                        preSelectedIndex = trackNames.size() - 1;
                    }
                }
            }

            CharSequence[] trackNamesArray = trackNames.toArray(new CharSequence[0]);

            // C. Callback to handle track selection
            AudioTrackClickListener audioClickListener = new AudioTrackClickListener(1, trackIndexMap, playerCallbacks);

            builder.a.m = trackNamesArray;
            builder.a.o = audioClickListener;
            builder.a.r = preSelectedIndex;
            builder.a.q = true;

            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();

        } else {
            // --- VIDEO TRACK SELECTION ---
            final PlayerCallbacks playerCallbacks = new PlayerCallbacks(this);

            l1_2 tracks = player.f0();

            List<String> trackList = new ArrayList<>();
            final int AUTO_SELECTION = 0;
            int currentTrackIndex = AUTO_SELECTION;
            // Position 0 is the Auto entry, so video tracks start at 1. currentTrackIndex stays 0
            // (Auto) when no video track is selected.
            int trackIndex = AUTO_SELECTION + 1; // Start after "Auto" option

            trackList.add(getString(R.string.track_auto));

            j0_2 groupIterator = tracks.a.listIterator(0);
            while (groupIterator.hasNext()) {
                k1_2 group = (k1_2) groupIterator.next();
                // Video track groups have type 2
                if (group.b.c != 2) {
                    continue;
                }

                for (int i = 0; i < group.a; i++) {
                    p_2 format = group.a(i);

                    String resolution;
                    if (format == null) {
                        resolution = getString(R.string.track_unknown_quality);
                    } else {
                        int bitrate = format.j;
                        float frameRate = format.y_3;

                        StringBuilder tmp = new StringBuilder();
                        int height = format.v;
                        // Example: height 720, 29.97 fps and 2500000 bps produce "720p @ 29fps -
                        // 2.50 Mbps". The frame rate is truncated by the int cast, and Locale.US
                        // keeps the dot as decimal separator.
                        if (height != -1) tmp.append(height).append("p");

                        if (frameRate != -1.0F)
                            tmp.append(" @ ").append((int) frameRate).append("fps");

                        if (bitrate != -1)
                            tmp.append(" - ").append(String.format(Locale.US, "%.2f Mbps", (float) bitrate / 1000000));

                        resolution = PlayerUtils.stringOrDefault(tmp, getString(R.string.track_unknown_quality));
                    }
                    trackList.add(resolution);

                    // Records the dialog position of a selected track. A later selected track
                    // overwrites an earlier one.
                    if (group.e[i]) {
                        currentTrackIndex = trackIndex;
                    }
                    trackIndex++;
                }
            }

            Pair<List<String>, Integer> items = new Pair<>(trackList, currentTrackIndex);

            i.h_2 builder = new i.h_2(this)
                    .setTitle(getString(R.string.select_video_track));

            builder.a.m = items.first.toArray(new CharSequence[0]);
            builder.a.r = items.second;
            builder.a.q = true; // Shows a radio-button-like selection
            // Unlike the audio branch, this listener gets no index map, only the callbacks and the
            // code 1.
            builder.a.o = new VideoTrackClickListener(
                    playerCallbacks,
                    1);

            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        }
    }

    /**
     * Does nothing once the activity is finishing. The captions icon is reset only when the
     * subtitle button is shown. onCreate calls this with all false so every track button starts
     * hidden.
     */
    public final void setControlsVisibility(boolean showSubtitle, boolean showVideo, boolean showAudio) {
        if (isFinishing()) return;

        if (showSubtitle) {
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }
        subtitleButton.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(showAudio ? View.VISIBLE : View.GONE);
    }


    @Override
    public final void onPause() {
        // In PiP the method returns before touching playback. Otherwise, while the screen is
        // interactive, it pauses only if playing. When the screen is off, or below API 24, it
        // clears play-when-ready through the null-safe helper.
        super.onPause();
        // Pause playback when activity loses focus; a picture-in-picture window keeps playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (PowerState.isInteractive(this)) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
            } else {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStop() {
        // Clears play-when-ready with no PiP check, so playback also stops whenever the activity
        // stops.
        super.onStop();
        // Ensure playback stops when activity is not visible
        setPlayWhenReady(false);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isPictureInPictureMode, newConfig);

        // Kept in sync before the null check, so the flag is correct even when the view is
        // missing.
        this.inPipMode = isPictureInPictureMode;

        if (playerView == null) return;

        // Entering PiP hides the controller. Leaving restores auto-show, which
        // enterPictureInPicture had turned off, and shows the controller.
        if (isPictureInPictureMode) {
            // Entered PiP mode.
            playerView.hideController();
        } else {
            // Exited PiP mode.
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    @Override
    public final void onDestroy() {
        // Each resource is null-checked and then cleared, so every release runs at most once per
        // instance.
        super.onDestroy();

        // Clean up timers and receivers
        if (hideTimer != null) hideTimer.cancel();
        // Unregistering is needed because the receiver was registered on this activity's context
        // in onCreate.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        // Stop player resources to prevent leaks
        if (player != null) {
            // This must run before player is set to null, because setAudioEffectSession reads
            // player.getAudioSessionId(). The listener is removed before the player is released.
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        // Released after the player. mediaSession may be null if construction failed in onCreate.
        if (mediaSession != null) {
            mediaSession.a();
            mediaSession = null;
        }
        // Released last, after the effect session close broadcast has been sent.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final void onResume() {
        // onRestart also sets play-when-ready, so returning from the stopped state sets it twice.
        // Both calls are harmless, since the value is the same.
        super.onResume();

        // Resume playback
        setPlayWhenReady(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Leaving the app through home or recents enters PiP only while something is playing and
        // PiP is supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.isPlaying()) {
                this.enterPictureInPicture();
            }
        }
    }

    /**
     * Closes at most one overlay per call, and the channel list takes priority over the info
     * panel.
     */
    public final void closeOverlay() {
        if (channelListShown) {
            setChannelListVisible(false);
        } else if (infoPanelShown) {
            setInfoPanelVisible(false);
        }
    }

    // Handle remote control key events
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Player currentPlayer = player;
        // Without a player, every key falls through to the default handling.
        if (currentPlayer == null) return super.onKeyDown(keyCode, event);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
                // Select and enter style keys respect pauseDisabled but are consumed either way,
                // so they never reach the default handler.
                if (!pauseDisabled) {
                    togglePlayback();
                }
                return true;
            // Headset hook, play/pause and select buttons always toggle, even when pauseDisabled
            // is set.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayback();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // If any overlay is visible, close it and consume the event.
                if (infoPanelShown || channelListShown) {
                    // An open overlay absorbs the back press, so a second press is needed to go
                    // further.
                    closeOverlay();
                    return true;
                }
                // On a TV box with visible controls during playback, hide them first.
                if (DeviceUtils.isTvBox(this)) {
                    // On a TV box, a visible controller during playback is hidden first, and only
                    // the next back press finishes.
                    if (player != null && player.isPlaying() && controlsShown) {
                        playerView.hideController();
                        controlsShown = false;
                        return true;
                    }
                }
                // Every remaining back press finishes the activity directly, without going through
                // the back-press dispatcher.
                finish();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                boolean isUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                // A repeat count of zero marks the first event of a press, as opposed to a key
                // held down.
                boolean initialPress = event.getRepeatCount() == 0;

                // Ensure any pending hide operations from another source are cancelled.
                playerView.removeCallbacks(playerView.hideHighlightRunnable);

                // VolumeControl.getVolume with true returns the maximum and with false the current
                // level, both from the same AudioManager.
                int currentVolume = VolumeControl.getVolume(this, false, audioManager);
                int maxVolume = VolumeControl.getVolume(this, true, audioManager);
                // Computed from the level before the change, so the icon reflects the volume as it
                // was when the key arrived.
                boolean shouldShowUi = (currentVolume != 0);

                // Without an enhancer, every press is treated as a repeat when it reaches
                // boostVolume.
                if (loudnessEnhancer == null) {
                    initialPress = false;
                }

                // Only volume-up at the maximum level goes to boostVolume with the enhancer. Every
                // other press, including volume-down at the maximum, changes the stream volume.
                if (currentVolume == maxVolume && isUp) {
                    VolumeControl.boostVolume(playerView, loudnessEnhancer, isUp, initialPress, maxVolume);
                } else {
                    VolumeControl.changeVolume(this, audioManager, playerView, isUp, currentVolume);
                }

                // Update the UI state and schedule its hiding.
                playerView.setIconVolume(shouldShowUi);
                playerView.setHighlight(false);
                // The pending hide callback was removed above, so only one hide is scheduled 800
                // ms after the latest volume key.
                playerView.postDelayed(playerView.hideHighlightRunnable, 800);

                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // playNextChannel may recreate the activity, and the key is then still passed to
                // the default handler.
                playNextChannel();
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playPreviousChannel();
                return super.onKeyDown(keyCode, event);
            // Dedicated play and pause keys act directly and ignore pauseDisabled.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                currentPlayer.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                currentPlayer.pause();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Schedules the highlight to be hidden when certain keys are released.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Re-schedules the 800 ms highlight hide when back or volume-down is released. Volume-up
        // release is not included here.
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideHighlightRunnable, 800);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Showing requires a player with play-when-ready set and a known format after C1(). Hiding
     * needs no player, only playerView.
     */
    public final void setInfoPanelVisible(boolean show) {
        if (show) {
            if (player == null) {
                return;
            }

            // Check that the player is ready and has a video format
            boolean isPlayerFullyInitialized = player.getPlayWhenReady();
            player.C1();
            boolean isFormatAvailable = player.l0 != null;

            // The panel needs play-when-ready set and a known format after C1(). Otherwise only a
            // wait message is shown and the panel stays closed.
            if ((!isPlayerFullyInitialized || !isFormatAvailable)) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toasty.ERROR);
                return;
            }

            // The controller is hidden and 100 px padding shrinks the video, so the panel can sit
            // around it.
            playerView.hideController();

            // Set padding for the "squared" effect
            playerView.setPadding(100, 100, 100, 100);
            infoPanelShown = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            // Both the dim background (code 13) and the panel's back control (code 14) get close
            // listeners.
            findViewById(R.id.vw_close).setOnClickListener(new PlayerControlClickListener(this, 13));
            findViewById(R.id.back_player_info).setOnClickListener(new PlayerControlClickListener(this, 14));

            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            // Build and display media info
            String videoInfo = PlayerUtils.describeVideoFormat(player, true);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);

            String audioInfo = PlayerUtils.describeAudioFormat(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);
        } else {
            // Remove "squared" effect
            playerView.setPadding(0, 0, 0, 0);
            // Only the flag, the padding and the panel views are reset. The info text stays in
            // place until the next show overwrites it.
            infoPanelShown = false;

            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe and exception-swallowing wrapper used by the lifecycle callbacks, so a released or
     * missing player causes no crash.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(playWhenReady);
        } catch (Exception e) {
        }
    }

    /**
     * Broadcasts the standard audio-effect open or close intent for the player's current audio
     * session. Equalizer apps listening for it can attach to or detach from that session.
     */
    public final void setAudioEffectSession(boolean open) {
        Intent audioIntent = new Intent(
                open
                        ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                        : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        );
        // Reads the session id from player, so the player must still be non-null. This is why
        // onDestroy calls this before releasing the player.
        audioIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        // Only set CONTENT_TYPE when opening a session
        if (open) {
            // The content type extra is added only when opening. Closing sends just the session
            // and package.
            audioIntent.putExtra(
                    AudioEffect.EXTRA_CONTENT_TYPE,
                    AudioEffect.CONTENT_TYPE_MOVIE
            );
        }

        try {
            sendBroadcast(audioIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Attaches a new LoudnessEnhancer to the given audio session and opens the effect session. The
     * volume keys then use this enhancer at the maximum level.
     */
    public final void setLoudnessGain(int sid) {
        try {
            // A session id of zero or less returns early and leaves any existing enhancer
            // unchanged.
            if (sid <= 0) {
                return;
            }

            // The old enhancer is released before a replacement is created, so only one holds the
            // native effect.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(sid);
            setAudioEffectSession(true);
        } catch (Exception e) {
            // Any failure, including one after the old enhancer was released, leaves the field
            // null. The volume keys handle null by turning off initialPress.
            loudnessEnhancer = null;
        }
    }

    /**
     * Showing hides the controller, shrinks the video with padding and builds a fresh vertical
     * list over AppConfig.channels. The current channel is scrolled into view and marked selected.
     * Hiding reverses the padding and the views.
     */
    public final void setChannelListVisible(boolean show) {
        if (show) {
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);
            channelListShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerControlClickListener(this, 12));

            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new adapter is made on every show, so the list always reflects the current static
            // channels and index.
            MultiTypeAdapter adapter = new MultiTypeAdapter(this, AppConfig.channels, new PlayerCallbacks(this));
            recyclerView.setAdapter(adapter);
            // scrollToPosition only brings the row on screen. Setting adapter.selected and
            // notifying marks which row is the current channel.
            recyclerView.scrollToPosition(AppConfig.channelIndex);
            adapter.selected = AppConfig.channelIndex;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            // Shares the vw_close view with the info panel. Its click listener is replaced each
            // time either overlay is shown.
            playerView.setPadding(0, 0, 0, 0);
            channelListShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }


}
