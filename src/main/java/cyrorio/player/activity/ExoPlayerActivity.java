/*
 * Builds one media3 player per activity and feeds it either from the intent extras or from the
 * shared episode list in AppConfig. onCreate reads the extras, wires the views and player
 * listeners, starts the optional timer and then runs ExoPlayerRunnable 1. loadMedia is where a URL
 * and a start position become the player's media item. For episodes, AppConfig.selectedEpisode is
 * the shared cursor: loadMedia reads it, playNextEpisode advances it after savePosition stores the
 * old episode's place under "epi_seek", and the episode list mirrors it. The lifecycle callbacks
 * pause, resume, save and finally release the player, and picture-in-picture keeps playback going
 * through onPause.
 */
package cyrorio.player.activity;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastSession;

import ads.AdManager;
import ads.DataSession;

import app.config.AppConfig;
import app.model.Episode;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks.CompatHelper;
import app.ui.callbacks.CountdownTimer;
import app.ui.callbacks.ExoPlayerRunnable;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.PlayerVisibilityListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.PlayerAPI;
import cyrorio.player.utils.player.CustomPlayerView;

import helper.PlayerHelper;

import playback.VideoPlayer;

/**
 * The player of everything that is not a live channel. player_type picks the source: "single"
 * (a catch-up programme, a single stream or a playlist movie), "local" (a file of the device),
 * "download" (a downloaded file), each with video_name and video_url; "episodes" plays
 * AppConfig.episodeList from AppConfig.selectedEpisode, resumes each episode where it was left
 * ("epi_seek"), lists the episodes and goes on to the next one.
 */
public class ExoPlayerActivity extends ThemedActivity {

    public PlayerApiClient settings;
    public AdManager adManager;
    public DataSession repository;
    public CustomPlayerView playerView;
    /**
     * Set to null in onDestroy after release; the methods below check for null before using it.
     */
    public VideoPlayer player;
    public CastSession castSession;
    public ProgressBar progressBar;
    public TextView titleView;
    public View skipNextLayout;
    public RecyclerView episodesView;
    public MultiTypeAdapter episodeAdapter;
    public PlayerVisibilityListener visibilityListener;
    /**
     * Created only when a timeout is configured, so it may be null.
     */
    public CountDownTimer hideTimer;
    /**
     * Main-thread handler for work posted from player callbacks; onDestroy removes everything
     * still pending.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public String playerType = "single";
    public String videoName = "";
    public String videoUrl = "";
    public boolean isTvBox;
    /**
     * When keySeekDisabled is true, left and right go to the controller instead of seeking.
     */
    public boolean controlsHidden, keySeekDisabled;
    public boolean inPictureInPicture = false, infoPanelShown = false;
    public long timeoutMillis;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Read once; it decides both hiding the back button and moving focus into the episode
        // list.
        isTvBox = DeviceUtils.isTvBox(this);
        settings = new PlayerApiClient(this, 21);
        adManager = new AdManager(this);
        repository = new DataSession(this);

        String type = getIntent().getStringExtra("player_type");
        // Missing extras fall back to "single" and empty strings, so the later equals and isEmpty
        // checks never meet null.
        playerType = type != null ? type : "single";
        String name = getIntent().getStringExtra("video_name");
        videoName = name != null ? name : "";
        String url = getIntent().getStringExtra("video_url");
        videoUrl = url != null ? url : "";

        titleView = findViewById(R.id.tv_player_title);
        progressBar = findViewById(R.id.pb_player);
        skipNextLayout = findViewById(R.id.ll_skip_next);
        episodesView = findViewById(R.id.rv_episodes);
        findViewById(R.id.iv_back_player).setOnClickListener(v -> finish());
        skipNextLayout.setOnClickListener(v -> playNextEpisode());

        View episodesButton = findViewById(R.id.ll_episodes);
        // Only the episodes type gets the list button, and each click flips the list's visibility.
        if (playerType.equals("episodes")) {
            episodesButton.setOnClickListener(v -> setEpisodesVisible(episodesView.getVisibility() != View.VISIBLE));
        } else {
            episodesButton.setVisibility(View.GONE);
        }
        // Hidden at start; only shown by code outside this method.
        skipNextLayout.setVisibility(View.GONE);
        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
        }

        // The player is built as the live player builds its own.
        DefaultRenderersFactory renderersFactory = PlayerHelper.createRenderersFactory(this, settings.preferences.getBoolean("hardware_decoding", true));
        // The renderers factory follows the hardware_decoding preference, true when it was never
        // set; the track selector and extractors factory also come from PlayerHelper.
        c2.q_2 builder = new c2.q_2(this, renderersFactory);
        builder.setTrackSelector(PlayerHelper.createTrackSelector(this));
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, PlayerHelper.createExtractorsFactory()));
        player = new VideoPlayer(builder.builder.build());
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Callbacks that arrive while the activity is finishing touch no views.
                if (isFinishing()) {
                    return;
                }
                // The spinner shows only while buffering; every other state hides it.
                progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (playbackState == Player.STATE_ENDED && playerType.equals("episodes")) {
                    // A finished episode starts again from the beginning next time.
                    Episode episode = currentEpisode();
                    if (episode != null) {
                        repository.saveSeekPosition("epi_seek", episode.id, episode.title, 0L);
                    }
                    // Autoplay needs is_autoplay_epg (off when never set) and a later episode:
                    // with 5 episodes, index 3 moves on and index 4 stops. The work is posted, so
                    // it runs after this callback returns.
                    if (settings.preferences.getBoolean("is_autoplay_epg", false)
                            && AppConfig.selectedEpisode < AppConfig.episodeList.size() - 1) {
                        handler.post(new ExoPlayerRunnable(ExoPlayerActivity.this, 0));
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // Falls back to err_server_error when the exception has no message.
                Toasty.makeText(ExoPlayerActivity.this, true, error.getMessage() != null ? error.getMessage() : getString(R.string.err_server_error), Toasty.ERROR);
            }
        });

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        // Focus on the player view lets remote-control keys reach it on TV boxes.
        playerView.requestFocus();
        playerView.setControllerAutoShow(true);
        visibilityListener = new PlayerVisibilityListener(this);
        playerView.setControllerVisibilityListener(visibilityListener);
        PlayerHelper.setupPlayerView(this, playerView);

        // The timer runs only when the app settings give a timeout (in minutes).
        timeoutMillis = AppConfig.timeoutMinutes * 60000L;
        // For example, 30 minutes gives 1,800,000 ms; the long literal keeps the product in long.
        // Zero or less leaves hideTimer null.
        if (timeoutMillis > 0) {
            hideTimer = new CountdownTimer(this, timeoutMillis, 0).start();
        }

        // On the UI thread, runOnUiThread runs the runnable immediately, before onCreate returns.
        runOnUiThread(new ExoPlayerRunnable(this, 1));
    }

    /** The episode at AppConfig.selectedEpisode, or null when the index is outside the list. */
    public final Episode currentEpisode() {
        // Covers -1, an empty list and an index past the end; every caller then skips its episode
        // work.
        if (AppConfig.selectedEpisode < 0 || AppConfig.selectedEpisode >= AppConfig.episodeList.size()) {
            return null;
        }
        return (Episode) AppConfig.episodeList.get(AppConfig.selectedEpisode);
    }

    /**
     * Plays the current item: for episodes the one at AppConfig.selectedEpisode from its saved
     * position, otherwise video_url.
     */
    public final void loadMedia() {
        if (player == null) {
            return;
        }
        // Zero means start at the beginning; the non-episode types always start there.
        long position = 0L;
        if (playerType.equals("episodes")) {
            Episode episode = currentEpisode();
            if (episode == null) {
                return;
            }
            videoName = episode.title;
            // Each call overwrites videoName and videoUrl, so after an episode loads they describe
            // that episode rather than the intent's extras.
            videoUrl = PlayerAPI.getEpisodeURL(settings.getApiUrl(""), settings.getUsername(), settings.getPassword(), episode.id, episode.extension);
            try {
                // A failed lookup in the store falls back to the start of the episode.
                position = repository.getSeekPosition("epi_seek", episode.id, episode.title);
            } catch (Exception e) {
                position = 0L;
            }
        }
        // An empty URL shows an error and leaves the player as it was.
        if (videoUrl.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toasty.ERROR);
            return;
        }
        titleView.setText(videoName);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)));
        // The seek happens before prepare, so playback begins at the saved point, e.g. 125000
        // resumes at 2:05.
        if (position > 0) {
            player.seekTo(position);
        }
        player.prepare();
        player.setPlayWhenReady(true);
        // The adapter exists only once the list has been opened; this keeps its highlighted row in
        // step with the episode now playing.
        if (episodeAdapter != null) {
            episodeAdapter.selected = AppConfig.selectedEpisode;
            episodeAdapter.notifyDataSetChanged();
        }
    }

    /** Saves where the current episode stands and moves on to the next one, if there is one. */
    public final void playNextEpisode() {
        // Ignored outside episodes and on the last one: with 5 episodes, index 4 returns here.
        if (!playerType.equals("episodes") || AppConfig.selectedEpisode >= AppConfig.episodeList.size() - 1) {
            return;
        }
        // Must run before the increment, because savePosition stores the position under the
        // episode at the current index.
        savePosition();
        AppConfig.selectedEpisode++;
        loadMedia();
    }

    /** Keeps the position of the current episode ("epi_seek") while it is partly watched. */
    public final void savePosition() {
        // In the ended state the listener has already stored 0; skipping here keeps that 0 from
        // being overwritten with the final position.
        if (player == null || !playerType.equals("episodes") || player.getPlaybackState() == Player.STATE_ENDED) {
            return;
        }
        Episode episode = currentEpisode();
        long position = player.getCurrentPosition();
        // A position of 0 is never stored here, which leaves whatever was saved before.
        if (episode != null && position > 0) {
            repository.saveSeekPosition("epi_seek", episode.id, episode.title, position);
        }
    }

    /** With a Cast session the local player pauses; no media is handed to a remote player. */
    public final void castCurrentMedia() {
        if (castSession == null) {
            return;
        }
        setPlayWhenReady(false);
    }

    public final void setEpisodesVisible(boolean show) {
        if (show) {
            // The controller is hidden so it does not cover the list.
            playerView.hideController();
            // Built once, on the first opening, and reused afterwards.
            if (episodeAdapter == null) {
                episodesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                episodeAdapter = new MultiTypeAdapter(this, AppConfig.episodeList, visibilityListener);
                episodesView.setAdapter(episodeAdapter);
            }
            episodeAdapter.selected = AppConfig.selectedEpisode;
            episodeAdapter.notifyDataSetChanged();
            // Math.max turns an index of -1 into 0 for the scroll.
            episodesView.scrollToPosition(Math.max(AppConfig.selectedEpisode, 0));
            episodesView.setVisibility(View.VISIBLE);
            // On TV boxes the list takes focus so the D-pad moves through it.
            if (isTvBox) {
                episodesView.requestFocus();
            }
        } else {
            episodesView.setVisibility(View.GONE);
        }
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        // Any exception from the player is swallowed; null is returned from early after release.
        try {
            if (player == null) return;
            player.setPlayWhenReady(playWhenReady);
        } catch (Exception e) {
        }
    }

    public final boolean isPipSupported() {
        // Picture-in-picture needs Android O or later and the system feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // As in the live player, leaving while something plays goes on in picture-in-picture.
        if (isPipSupported() && player != null && player.isPlaying() && !isInPictureInPictureMode()) {
            PictureInPictureParams.Builder builder = CompatHelper.newPipParamsBuilder();
            try {
                // hideController runs only after entering succeeds, so a refused request leaves
                // the controller as it was.
                CompatHelper.enterPictureInPicture(this, builder.build());
                playerView.hideController();
            } catch (IllegalStateException e) {
                // The activity is not declared as supporting picture-in-picture.
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Stored for onPause, which keeps playing while in picture-in-picture.
        inPictureInPicture = isInPictureInPictureMode;
        if (playerView == null) return;
        if (isInPictureInPictureMode) {
            playerView.hideController();
        } else {
            // Back in full screen, the controller shows itself again.
            playerView.setControllerAutoShow(true);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once released, keys fall back to default handling.
        if (player == null) return super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // While the controller is fully shown the keys move between its buttons.
                if (keySeekDisabled || episodesView.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                // 10 seconds per press, clamped at zero: at 5 s, left gives -5000 and seeks to 0;
                // at 60 s, right seeks to 70 s.
                long target = player.getCurrentPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 10000L : -10000L);
                player.seekTo(Math.max(target, 0L));
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // The key is consumed even when playNextEpisode does nothing.
                playNextEpisode();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back first closes the episode list and only closes the activity when the list is
                // already hidden.
                if (episodesView.getVisibility() == View.VISIBLE) {
                    setEpisodesVisible(false);
                    return true;
                }
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving comes first, while the player still reports the position where the user left.
        savePosition();
        // In picture-in-picture, onPause keeps the video playing.
        if (!inPictureInPicture) {
            setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop always pauses, including when the picture-in-picture window goes away.
        setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume always starts playback again, whatever the state before leaving.
        setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer and any posted work such as autoplay are dropped so they cannot run on a
        // released player.
        if (hideTimer != null) hideTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            // Saving has to come before release because savePosition reads the player's position;
            // setting player to null afterwards makes later callbacks return early.
            savePosition();
            player.release();
            player = null;
        }
    }
}
