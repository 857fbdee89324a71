/*
 * Runs one independent player per visible screen. selectScreen sets screenCount and visibility,
 * and clears screens beyond it. playScreen builds a fresh player and stores it in that screen's
 * fields, while clearScreen tears it down and blanks the views. Per-screen state lives in parallel
 * field sets (player, stream, state, retry, three status views) chosen by screen number 1 to 4,
 * with the default branch taking 4. The view-id arrays are indexed by screen minus 1. Swapping a
 * channel runs swapScreen, the channelPicker launcher, onChannelPicked and then playScreen,
 * carried over by pendingScreen and pendingStream. onPause and onResume pause and resume every
 * player, and onDestroy releases them all.
 */
package cyrorio.player.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.dialog.DialogHelper;
import app.task.DispatchingCallback;
import app.ui.callbacks.MultiPlayerListener;
import app.ui.callbacks.MultiScreenLongClickListener;
import app.ui.callbacks.PlayerApiClient;

import c2.i0_2;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.PlayerAPI;

import helper.PlayerHelper;

/**
 * Up to four live channels at once. The layout comes from the multi-screen settings
 * ("screen_data", 1 to 5: layout n shows n screens, 5 shows four with the first one larger), or
 * from the layout dialog when "is_screen" is on. A long press on a screen swaps its channel for
 * one picked in the channel list; opened from the live player ("is_player"), the first screen
 * plays that channel ("stream_id"). A screen that fails retries five times (MultiPlayerListener).
 */
public class MultipleScreenActivity extends ThemedActivity {

    /**
     * Shared by every instance and installed as the process default CookieHandler. HTTP
     * connections that consult CookieHandler.getDefault then send back cookies a stream server has
     * set.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Cookies are accepted only from the server that sets them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Position i belongs to screen i + 1 in all three arrays, so the orders must match.
     */
    private static final int[] SCREEN_VIEWS = {R.id.fl_screen_one, R.id.fl_screen_tow, R.id.fl_screen_three, R.id.fl_screen_four};
    private static final int[] PLAYER_VIEWS = {R.id.player_one, R.id.player_tow, R.id.player_three, R.id.player_four};
    private static final int[] OVERLAY_VIEWS = {R.id.vw_player_one, R.id.vw_player_tow, R.id.vw_player_three, R.id.vw_player_four};

    public PlayerApiClient settings;
    /**
     * Read once in onCreate to decide initial focus.
     */
    public boolean isTvBox;
    /** True while the first screen has not reached its ready state. */
    public boolean loading = false;
    /** Screens shown by the current layout, 1 to 4. */
    public int screenCount = 4;

    /**
     * Screen numbers as passed to playScreen, clearScreen and the view lookups.
     */
    public final int screenOne = 1, screenTwo = 2, screenThree = 3, screenFour = 4;
    /** Whether each screen has a channel. */
    public Boolean playerOneState = false, playerTwoState = false, playerThreeState = false, playerFourState = false;
    /** The channel (stream id, or the url for a playlist) of each screen. */
    public String streamOne = "", streamTwo = "", streamThree = "", streamFour = "";
    /**
     * Null while the screen has no channel; clearScreen and onDestroy set them back to null.
     */
    public i0_2 one_player, tow_player, three_player, four_player;
    /** Retry counters, back to 1 whenever the screen gets ready. */
    public int one_retry = 1, tow_retry = 1, three_retry = 1, four_retry = 1;
    /**
     * Despite their names, these are the per-screen loading indicators (pb_screen_*) shown by
     * loadingView.
     */
    public View one_error_loading, tow_error_loading, three_error_loading, four_error_loading;
    public View one_error, tow_error, three_error, four_error;
    public View one_ready_view, tow_ready_view, three_ready_view, four_ready_view;

    public ActivityResultLauncher<Intent> channelPicker;
    /** The screen a picked channel goes to, and the channel it had before. */
    public int pendingScreen = 1;
    public String pendingStream = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The static manager is installed only once, even when the screen is opened again.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        isTvBox = DeviceUtils.isTvBox(this);
        settings = new PlayerApiClient(this, 21);

        one_error_loading = findViewById(R.id.pb_screen_one);
        tow_error_loading = findViewById(R.id.pb_screen_tow);
        three_error_loading = findViewById(R.id.pb_screen_three);
        four_error_loading = findViewById(R.id.pb_screen_four);
        one_error = findViewById(R.id.iv_error_one);
        tow_error = findViewById(R.id.iv_error_tow);
        three_error = findViewById(R.id.iv_error_three);
        four_error = findViewById(R.id.iv_error_four);
        one_ready_view = findViewById(R.id.iv_ready_one);
        tow_ready_view = findViewById(R.id.iv_ready_tow);
        three_ready_view = findViewById(R.id.iv_ready_three);
        four_ready_view = findViewById(R.id.iv_ready_four);

        for (int i = 0; i < 4; i++) {
            // Listeners get the 0-based index, while the other methods here take 1-based screen
            // numbers.
            findViewById(SCREEN_VIEWS[i]).setOnLongClickListener(new MultiScreenLongClickListener(this, i));
            ((PlayerView) findViewById(PLAYER_VIEWS[i])).setUseController(false);
        }

        // The launcher must be registered during creation, before the activity starts. Launching
        // it later from swapScreen depends on that.
        channelPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onChannelPicked);

        SharedPreferences preferences = settings.preferences;
        // Without a saved layout, 5 is used: four screens with the first one larger.
        selectScreen(preferences.getInt("screen_data", 5));

        if (getIntent().getBooleanExtra("is_player", false)) {
            String streamId = getIntent().getStringExtra("stream_id");
            if (streamId != null && !streamId.isEmpty()) {
                // Screen one is never cleared by selectScreen, since screenCount is at least 1. So
                // the channel passed in survives the layout chosen above.
                playScreen(screenOne, streamId);
            }
        }
        // On by default, so the layout dialog shows unless the setting is off. Its choice comes
        // back through DispatchingCallback 22.
        if (preferences.getBoolean("is_screen", true)) {
            DialogHelper.showScreenDialog(this, new DispatchingCallback(this, 22));
        }
        if (isTvBox) {
            // With the remote, focus starts on the first screen, where a long press opens the
            // channel list.
            findViewById(R.id.fl_screen_one).requestFocus();
        }
    }

    /**
     * Shows the screens of a layout (1 to 5). Screens the layout leaves out stop playing.
     */
    public final void selectScreen(int screen) {
        // Clamps the layout to 1 to 4 screens. For example, 5 gives 4 and 0 gives 1.
        screenCount = Math.max(1, Math.min(screen, 4));
        findViewById(R.id.fl_screen_tow).setVisibility(screenCount >= 2 ? View.VISIBLE : View.GONE);
        // Screen three has no toggle of its own here; it shows with ll_screen_bottom.
        findViewById(R.id.ll_screen_bottom).setVisibility(screenCount >= 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_screen_four).setVisibility(screenCount >= 4 ? View.VISIBLE : View.GONE);
        View first = findViewById(R.id.fl_screen_one);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) first.getLayoutParams();
        // Uses the raw layout value, not screenCount. Layouts 4 and 5 both show four screens, but
        // only 5 gives the first screen weight 2.
        params.weight = screen == 5 ? 2f : 1f;
        first.setLayoutParams(params);
        // Hidden screens must not keep playing. For example, screenCount 2 clears screens 3 and 4,
        // and 4 clears none.
        for (int i = screenCount + 1; i <= 4; i++) {
            clearScreen(i);
        }
    }

    /**
     * The screen's channel is stopped and the channel list opens; the channel picked there plays
     * on this screen. Without a pick the screen goes back to stream.
     */
    public final void swapScreen(int screen, Boolean state, i0_2 player, int vwId, int playerId, String stream) {
        // A screen with a channel is stopped and blanked before the list opens. An empty screen is
        // left as it is.
        if (Boolean.TRUE.equals(state)) {
            releasePlayer(player);
            findViewById(vwId).setVisibility(View.INVISIBLE);
            findViewById(playerId).setVisibility(View.INVISIBLE);
            clearScreen(screen);
        }
        // The result comes back later in onChannelPicked, so the target screen and its old channel
        // are remembered here.
        pendingScreen = screen;
        pendingStream = stream;
        // A playlist login picks from FilterPlaylistActivity, a panel login from FilterActivity.
        // Both hand back "stream_id".
        boolean playlist = settings.getLoginType().equals("playlist");
        channelPicker.launch(new Intent(this, playlist ? FilterPlaylistActivity.class : FilterActivity.class));
    }

    public final void onChannelPicked(ActivityResult result) {
        // A result arriving while the screen closes starts no new player.
        if (isFinishing()) {
            return;
        }
        // Falls back to the old channel. For example, cancelling on a screen that had "123" plays
        // "123" there again, while a cancelled empty screen stays empty.
        String streamId = pendingStream;
        if (result != null && result.getResultCode() == RESULT_OK && result.getData() != null) {
            String picked = result.getData().getStringExtra("stream_id");
            if (picked != null && !picked.isEmpty()) {
                streamId = picked;
            }
        }
        if (streamId != null && !streamId.isEmpty()) {
            playScreen(pendingScreen, streamId);
        }
    }

    /** The url of a channel: a playlist keeps the url as its id, the panel builds it. */
    public final String streamUrl(String streamId) {
        // For a playlist the stored id already is the url, so it is used as is.
        if (settings.getLoginType().equals("playlist")) {
            return streamId;
        }
        SharedPreferences preferences = settings.preferences;
        // live_format 1 gives ".ts"; any other value, including the default 0, gives ".m3u8".
        String extension = preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        // The panel url is built from the saved login details, with is_xui on by default.
        return PlayerAPI.getLiveURL(preferences.getBoolean("is_xui", true), settings.getApiUrl(""),
                settings.getUsername(), settings.getPassword(), streamId, extension);
    }

    /** Plays a channel on a screen (1 to 4) with a new player. */
    public final void playScreen(int screen, String streamId) {
        // Releases any previous player on this screen and resets its views before a new one is
        // made.
        clearScreen(screen);
        int index = screen - 1;
        // Hardware decoding is on unless the setting turns it off.
        DefaultRenderersFactory renderersFactory = PlayerHelper.createRenderersFactory(this, settings.preferences.getBoolean("hardware_decoding", true));
        c2.q_2 builder = new c2.q_2(this, renderersFactory);
        builder.setTrackSelector(PlayerHelper.createTrackSelector(this));
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, PlayerHelper.createExtractorsFactory()));
        i0_2 player = builder.build();
        // The listener gets the 0-based index. According to the class comment, it drives this
        // screen's retries.
        player.G.a(new MultiPlayerListener(this, index));
        ((PlayerView) findViewById(PLAYER_VIEWS[index])).setPlayer(player);
        // Callers pass 1 to 4; anything other than 1 to 3 falls into screen four's fields here.
        switch (screen) {
            case 1:
                one_player = player;
                streamOne = streamId;
                playerOneState = true;
                one_retry = 1;
                // Only screen one sets loading, as that field tracks the first screen alone.
                loading = true;
                break;
            case 2:
                tow_player = player;
                streamTwo = streamId;
                playerTwoState = true;
                tow_retry = 1;
                break;
            case 3:
                three_player = player;
                streamThree = streamId;
                playerThreeState = true;
                three_retry = 1;
                break;
            default:
                four_player = player;
                streamFour = streamId;
                playerFourState = true;
                four_retry = 1;
                break;
        }
        errorView(screen).setVisibility(View.GONE);
        // The error icon is hidden and the loading indicator shown until the listener reports
        // back.
        loadingView(screen).setVisibility(View.VISIBLE);
        // The url is resolved at each play, so it follows the current login and format settings.
        player.setMediaItem(MediaItem.fromUri(streamUrl(streamId)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Stops a screen's player and puts the screen back to empty; the stream is kept for a retry. */
    public final void clearScreen(int screen) {
        int index = screen - 1;
        // The stream fields are left as they are, so a retry or a cancelled swap can still use
        // them.
        switch (screen) {
            case 1:
                releasePlayer(one_player);
                one_player = null;
                playerOneState = false;
                break;
            case 2:
                releasePlayer(tow_player);
                tow_player = null;
                playerTwoState = false;
                break;
            case 3:
                releasePlayer(three_player);
                three_player = null;
                playerThreeState = false;
                break;
            default:
                releasePlayer(four_player);
                four_player = null;
                playerFourState = false;
                break;
        }
        ((PlayerView) findViewById(PLAYER_VIEWS[index])).setPlayer(null);
        findViewById(PLAYER_VIEWS[index]).setVisibility(View.INVISIBLE);
        findViewById(OVERLAY_VIEWS[index]).setVisibility(View.INVISIBLE);
        loadingView(screen).setVisibility(View.GONE);
        errorView(screen).setVisibility(View.GONE);
        readyView(screen).setVisibility(View.GONE);
    }

    private View loadingView(int screen) {
        // Maps a 1-based screen to its view; numbers other than 1 to 3 give screen four's.
        return screen == 1 ? one_error_loading : screen == 2 ? tow_error_loading : screen == 3 ? three_error_loading : four_error_loading;
    }

    private View errorView(int screen) {
        return screen == 1 ? one_error : screen == 2 ? tow_error : screen == 3 ? three_error : four_error;
    }

    private View readyView(int screen) {
        return screen == 1 ? one_ready_view : screen == 2 ? tow_ready_view : screen == 3 ? three_ready_view : four_ready_view;
    }

    /** A retry of a screen after a playback error: the player prepares its channel again. */
    public final void applyScreen1(i0_2 player) {
        retry(player, 1);
    }

    public final void applyScreen2(i0_2 player) {
        retry(player, 2);
    }

    public final void applyScreen3(i0_2 player) {
        retry(player, 3);
    }

    public final void applyScreen4(i0_2 player) {
        retry(player, 4);
    }

    private void retry(i0_2 player, int screen) {
        // A screen cleared before its retry came is skipped.
        if (player == null) {
            return;
        }
        loadingView(screen).setVisibility(View.VISIBLE);
        // Preparing again reuses the player's current media item, so the same channel is tried
        // again.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Stops and releases a player; a null or already released player is left alone. */
    public static void releasePlayer(i0_2 player) {
        if (player == null) {
            return;
        }
        // Stop and release are wrapped together, so a player that is already released or failing
        // cannot break teardown.
        try {
            player.stop();
            player.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves the screen; onDestroy then releases the players.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players are only paused, not released, so onResume can continue the same streams. Empty
        // screens are skipped.
        for (i0_2 player : new i0_2[]{one_player, tow_player, three_player, four_player}) {
            if (player != null) {
                try {
                    // A failure on one player does not stop the others from being paused.
                    player.setPlayWhenReady(false);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        for (i0_2 player : new i0_2[]{one_player, tow_player, three_player, four_player}) {
            if (player != null) {
                try {
                    player.setPlayWhenReady(true);
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Every player is released when the screen goes away, and the fields are nulled so no
        // released player is touched again.
        releasePlayer(one_player);
        releasePlayer(tow_player);
        releasePlayer(three_player);
        releasePlayer(four_player);
        one_player = tow_player = three_player = four_player = null;
    }
}
