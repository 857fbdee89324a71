/*
 * Plays one stream full screen in landscape with libVLC. onCreate reads the intent extras, binds
 * the control bar, the side panel and the track list, and creates VlcController. It then posts an
 * action so that setupPlayer runs later; setupPlayer opens url, plays it and seeks to the start
 * position. The bar and the panel share one timer on handler: showControls restarts a delayed
 * hide, hideControls cancels it, opening the panel hides the bar and closing it shows the bar
 * again. onPause saves the time into the seek table and pauses, and onDestroy stops the player and
 * releases it with its LibVLC.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import ads.DataSession;
import app.player.VlcController;
import app.ui.TrackAdapter;
import app.ui.TrackSelectListener;
import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.VlcControlClickListener;
import app.ui.callbacks.VlcFocusLogger;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.DeviceUtils;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Plays "url" from "position" (milliseconds) with libVLC: play / pause, 10 s
 * seeks, aspect modes, audio and subtitle track lists and media info in a side panel. The
 * controls hide after a few seconds without use. When left, the position is saved in the
 * "seek_table" extra's table ("movie_seek", "epi_seek") under "stream_id" and "stream_name".
 */
public class VlcPlayerActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /** How long the controls stay up after the last use. */
    public static final long HIDE_DELAY_MS = 4000L;

    public VlcController playerController;
    public String url = "";
    public long startPosition = 0L;
    /**
     * When seekTable is null, nothing is saved on pause; seekId and seekTitle are passed on
     * exactly as they came, even when null.
     */
    public String seekTable, seekId, seekTitle;
    public boolean isTv;
    public int aspectMode = 0;
    /**
     * Starts true because onCreate ends by showing the bar; the key handling reads it to decide
     * whether a press only wakes the controls.
     */
    public boolean controlsVisible = true;
    public boolean infoPanelShown = false;

    public View controlsLayout;
    public ImageView playPauseButton;
    public View infoPanel;
    public TextView panelTitle;
    public View infoContainer;
    public RecyclerView trackListView;
    public TextView resolutionText;
    public TextView audioTracksText;

    /**
     * Every timer runs on the main looper, so hideControls touches views on the UI thread;
     * onDestroy clears everything posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks always finds the pending hide.
     */
    public final Runnable hideRunnable = this::hideControls;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_vlc;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isTv = DeviceUtils.isTvBox(this);

        String extraUrl = getIntent().getStringExtra("url");
        // A missing "url" extra becomes "", so Uri.parse in setupPlayer never gets null.
        url = extraUrl != null ? extraUrl : "";
        // The default 0 means play from the start, because setupPlayer seeks only when the
        // position is above 0.
        startPosition = getIntent().getLongExtra("position", 0L);
        seekTable = getIntent().getStringExtra("seek_table");
        seekId = getIntent().getStringExtra("stream_id");
        seekTitle = getIntent().getStringExtra("stream_name");

        controlsLayout = findViewById(R.id.ll_vlc_controls);
        playPauseButton = findViewById(R.id.iv_play);
        infoPanel = findViewById(R.id.ll_media);
        panelTitle = findViewById(R.id.tv_panel_title);
        infoContainer = findViewById(R.id.ll_media_info);
        trackListView = findViewById(R.id.rv_tracks);
        resolutionText = findViewById(R.id.text_info_video);
        audioTracksText = findViewById(R.id.text_info_audio);
        trackListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        findViewById(R.id.iv_back_player).setOnClickListener(new VlcControlClickListener(this, 0));
        playPauseButton.setOnClickListener(new VlcControlClickListener(this, 1));
        findViewById(R.id.iv_rewind).setOnClickListener(new VlcControlClickListener(this, 2));
        findViewById(R.id.iv_forward).setOnClickListener(new VlcControlClickListener(this, 3));
        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new VlcControlClickListener(this, 4));
        findViewById(R.id.exo_audio_tracks).setOnClickListener(new VlcControlClickListener(this, 5));
        findViewById(R.id.exo_subtitle).setOnClickListener(new VlcControlClickListener(this, 6));
        findViewById(R.id.exo_media_info).setOnClickListener(new VlcControlClickListener(this, 7));
        findViewById(R.id.back_player_info).setOnClickListener(new VlcControlClickListener(this, 8));
        findViewById(R.id.fl_vlc_video).setOnClickListener(new VlcControlClickListener(this, 9));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new VlcFocusLogger(this));

        playerController = new VlcController(this);
        // The media is set once the window is up.
        handler.post(new ActionRunnable(this, 23));
        showControls();
    }

    /** Opens url in the player, moves to the start position and plays. */
    public final void setupPlayer() {
        MediaPlayer mediaPlayer = playerController.mediaPlayer;
        // Skips a controller whose player is already released, and a screen that is already
        // closing when the posted action runs.
        if (mediaPlayer == null || isFinishing()) {
            return;
        }
        // Only EncounteredError is acted on. The button goes back to play and an error toast
        // shows, unless the screen is finishing; every other event is ignored.
        mediaPlayer.setEventListener(event -> {
            if (event.type == MediaPlayer.Event.EncounteredError && !isFinishing()) {
                playPauseButton.setImageResource(R.drawable.ic_play);
                Toasty.makeText(this, true, getString(R.string.err_server_error), Toasty.ERROR);
            }
        });
        Media media = new Media(mediaPlayer.libVLC, Uri.parse(url));
        mediaPlayer.setMedia(media);
        // setMedia keeps its own reference to the media, so this local one is released right away.
        media.release();
        mediaPlayer.play();
        // The seek is issued right after play, for example to 90000 for a stream left at 1 min 30
        // s; 0 or less plays from the start.
        if (startPosition > 0) {
            playerController.seekTo(startPosition);
        }
        // The pause icon shows as soon as play is requested, before any frame appears.
        playPauseButton.setImageResource(R.drawable.ic_pause);
    }

    public final void restartHideTimer() {
        // Removing first leaves at most one pending hide, so each use moves the hide to 4000 ms
        // after the latest one.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public final void showControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        // On a TV box focus goes to play/pause, so the remote's centre key acts on it at once.
        if (isTv) {
            playPauseButton.requestFocus();
        }
        restartHideTimer();
    }

    public final void hideControls() {
        // Cancelled here too, so a pending hide can't fire again after an explicit hide or while
        // the panel is open.
        handler.removeCallbacks(hideRunnable);
        controlsLayout.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /** Shows the tracks in the side panel with the one whose id is currentTrack marked. */
    public final void showTrackDialog(String title, MediaPlayer.TrackDescription[] tracks, int currentTrack, TrackSelectListener listener) {
        hideControls();
        panelTitle.setText(title);
        infoContainer.setVisibility(View.GONE);
        // tracks must not be null, because Arrays.asList would throw. The adapter gets its own
        // list and marks the entry whose id equals currentTrack.
        trackListView.setAdapter(new TrackAdapter(this, new ArrayList(Arrays.asList(tracks)), currentTrack, listener));
        trackListView.setVisibility(View.VISIBLE);
        infoPanel.setVisibility(View.VISIBLE);
        infoPanelShown = true;
        if (isTv) {
            trackListView.requestFocus();
        }
    }

    public final void closePanel() {
        infoPanel.setVisibility(View.GONE);
        infoPanelShown = false;
        // Closing the panel brings the bar back and starts a fresh 4000 ms hide countdown.
        showControls();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, and only the next Back leaves the screen.
        if (infoPanelShown) {
            closePanel();
            return;
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back keys are routed through onBackPressed, so key presses keep the same order: panel
        // first, then screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        // On a TV box the first key press only brings the controls back.
        if (!controlsVisible && !infoPanelShown && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            showControls();
            return true;
        }
        // With the bar up, any other key pushes the hide back by 4000 ms. Volume keys with the bar
        // hidden fall through here without showing it.
        if (controlsVisible) {
            restartHideTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MediaPlayer mediaPlayer = playerController.mediaPlayer;
        // Where it was left is kept for Resume.
        if (mediaPlayer != null && seekTable != null && mediaPlayer.getTime() > 0) {
            // Only a time above 0 is saved, so a player that never started does not overwrite an
            // earlier saved position with 0.
            new DataSession(this).saveSeekPosition(seekTable, seekId, seekTitle, mediaPlayer.getTime());
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Pause rather than stop keeps the media loaded for when the screen comes back.
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // null clears every pending callback and message, including the hide timer and the posted
        // setup action, so none runs after the player is released.
        handler.removeCallbacksAndMessages(null);
        MediaPlayer mediaPlayer = playerController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The MediaPlayer is stopped and released before the LibVLC it was built on. Setting
            // the field to null afterwards makes setupPlayer and onPause skip it if they are
            // called later.
            mediaPlayer.release();
            mediaPlayer.libVLC.release();
            playerController.mediaPlayer = null;
        }
    }
}
