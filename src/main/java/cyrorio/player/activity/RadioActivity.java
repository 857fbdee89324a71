/*
 * Plays live radio streams with one ExoPlayer per screen, keeping its state in AppConfig.
 * radioList and radioIndex pick the station, selectedRadioUrl holds its stream address and
 * isRadioPlaying follows the player. syncSharedList turns the index into that address, playRadio
 * plays it and stopRadio stops it. changeRadio moves the index and replays, so every path to sound
 * runs through syncSharedList and then playRadio. Two PhoneStateReceiver instances are registered
 * in onCreate and must be unregistered in onDestroy, where the player is also released.
 */
package cyrorio.player.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.config.AppConfig;
import app.data.LogoutTask;
import app.model.ChannelItem;
import app.theme.ThemeResolver;
import app.ui.callbacks.ActionRunnable;
import app.ui.callbacks.PhoneStateReceiver;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.RadioClickListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.material.ProgressDialog;
import cyrorio.player.bypass.utils.DeviceUtils;
import cyrorio.player.bypass.utils.PlayerAPI;

/**
 * The radio stations of the stored live list. A tap on a station plays it; play / stop, next and
 * previous work on AppConfig.radioList at AppConfig.radioIndex. A phone call pauses the radio and
 * unplugged headphones stop it.
 */
public class RadioActivity extends ThemedActivity {

    public LogoutTask repository;
    public PlayerApiClient settings;
    public ProgressDialog progressDialog;
    /** The stations shown, filled by ContentLoadTask. */
    public ArrayList radios = new ArrayList();
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public TextView nameView;
    public ImageView playButton;
    public ExoPlayer player;
    public PhoneStateReceiver callReceiver;
    public PhoneStateReceiver noisyReceiver;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        repository = new LogoutTask(this, 0);
        // radioUrl reads the login type, panel address, credentials and stream format preferences
        // from this object.
        settings = new PlayerApiClient(this, 21);
        progressDialog = new ProgressDialog(this);

        nameView = findViewById(R.id.tv_radio_name);
        playButton = findViewById(R.id.iv_play);
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        boolean isTv = DeviceUtils.isTvBox(this);
        // Eight columns on a TV box, six elsewhere.
        recyclerView.setLayoutManager(new GridLayoutManager(this, isTv ? 8 : 6));

        findViewById(R.id.iv_back_page).setOnClickListener(new RadioClickListener(this, 0));
        playButton.setOnClickListener(new RadioClickListener(this, 1));
        findViewById(R.id.iv_next).setOnClickListener(new RadioClickListener(this, 2));
        findViewById(R.id.iv_previous).setOnClickListener(new RadioClickListener(this, 3));
        if (isTv) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // A new screen starts with nothing selected and nothing playing.
        AppConfig.selectedRadioUrl = "";
        AppConfig.isRadioPlaying = false;
        // One player per screen; onDestroy releases it and sets the field to null, which playRadio
        // and stopRadio check before use.
        player = new ExoPlayer.Builder(this).build();

        callReceiver = new PhoneStateReceiver(this, 0);
        // Each receiver holds this activity, so both registrations are paired with the
        // unregisterReceiver calls in onDestroy.
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        noisyReceiver = new PhoneStateReceiver(this, 1);
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // The posted action runs on the main thread after onCreate returns, when every view above
        // is already bound.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 12));
    }

    /** Shows the list, or the empty view when there is no station. */
    public final void updateEmptyState() {
        if (!radios.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // The old empty row is removed before a new one is inflated, so repeated calls with an
            // empty list never stack rows.
            emptyContainer.removeAllViews();
            emptyContainer.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyContainer, false));
        }
    }

    /** Takes the station at AppConfig.radioIndex of AppConfig.radioList as the selected one. */
    public final void syncSharedList() {
        ArrayList list = AppConfig.radioList;
        // An out-of-range index, such as -1 or an index left from a longer list, clears the url
        // and the name, so a following playRadio does nothing.
        if (AppConfig.radioIndex < 0 || AppConfig.radioIndex >= list.size()) {
            AppConfig.selectedRadioUrl = "";
            nameView.setText("");
            return;
        }
        ChannelItem radio = (ChannelItem) list.get(AppConfig.radioIndex);
        nameView.setText(radio.name);
        // The name shows at once, while the url is built from streamId by radioUrl for the current
        // login.
        AppConfig.selectedRadioUrl = radioUrl(radio.streamId);
    }

    /** A station was tapped: it becomes the selected one and plays. */
    public final void refreshList() {
        syncSharedList();
        playRadio();
    }

    /** Moves to the next (or, with next false, the previous) station, wrapping at both ends. */
    public final void changeRadio(boolean next) {
        // Wrap example with 5 stations: index 4 moving next gives (4 + 1) % 5 = 0, and index 0
        // moving back gives (0 - 1 + 5) % 5 = 4. Size is added before the modulo because Java's %
        // keeps the sign of the left operand.
        int size = AppConfig.radioList.size();
        if (size == 0) {
            Toast.makeText(this, getString(R.string.error_no_radio_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        AppConfig.radioIndex = next ? (AppConfig.radioIndex + 1) % size : (AppConfig.radioIndex - 1 + size) % size;
        refreshList();
    }

    public final String radioUrl(String streamId) {
        // For a playlist login the stored streamId already holds the full stream address and is
        // returned unchanged.
        if (settings.getLoginType().equals("playlist")) {
            return streamId;
        }
        SharedPreferences preferences = settings.preferences;
        // A live_format of 1 picks ".ts"; any other value, including the unset default 0, picks
        // ".m3u8". is_xui counts as true when it was never stored.
        String extension = preferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        return PlayerAPI.getLiveURL(preferences.getBoolean("is_xui", true), settings.getApiUrl(""),
                settings.getUsername(), settings.getPassword(), streamId, extension);
    }

    public final void playRadio() {
        // With nothing selected (empty url) or a released player, nothing changes, and the button
        // keeps its current icon.
        if (player == null || AppConfig.selectedRadioUrl.isEmpty()) {
            return;
        }
        // A new media item replaces the current one, so switching stations drops the old stream
        // before the new one is prepared and played.
        player.setMediaItem(MediaItem.fromUri(AppConfig.selectedRadioUrl));
        player.prepare();
        player.play();
        // The flag and the pause icon are set when playback is requested, before any audio is
        // heard.
        AppConfig.isRadioPlaying = true;
        playButton.setImageResource(R.drawable.ic_pause);
    }

    public final void stopRadio() {
        if (player != null) {
            player.stop();
        }
        // The flag and the play icon are reset even when the player is already released.
        AppConfig.isRadioPlaying = false;
        playButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so each unregister here matches one
        // registration.
        unregisterReceiver(callReceiver);
        unregisterReceiver(noisyReceiver);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared so that code reading AppConfig after this screen closes does not see a radio as
        // still playing.
        AppConfig.isRadioPlaying = false;
    }
}
