/*
 * Shows a two-column grid of login and storage choices, where each login choice appears only when
 * its preference lookup allows it, and hands the list to a ListAdapter whose ActionListener
 * receives the same list. Before the grid is built, onCreate starts SignInCodeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and calls finish(). finish() only asks the system to close the activity,
 * so the rest of onCreate still runs to its end. Back is handled in two places: onKeyDown turns a
 * back key-down into the exit dialog, and a BackPressCallback is also registered on the
 * dispatcher.
 */
package cyrorio.player.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ActionListener;

import com.bumptech.glide.c_2;

import app.ui.callbacks.WindowInsetsListener;

import java.util.ArrayList;

import app.ui.ListAdapter;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.dialog.DialogHelper;

import app.theme.ThemeResolver;

import app.media.InstallerHelper;

import prefs.PrefsHelper;

import app.model.PlayerOption;
import callbacks.BackPressCallback;
import callbacks.ScreenClickListener;

public class SelectPlayerActivity extends ThemedActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        // The inset listener goes on the same theme_bg root that later receives the themed
        // background, so the insets and the background apply to one view.
        View root = findViewById(R.id.theme_bg);
        /*Build and Apply Window Insets*/
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(15));

        c_2.U(this);

        c_2.F(this);

        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.tv_terms).setOnClickListener(new ScreenClickListener(this, 14));

        // Read once and reused below, both to leave out the local storage option and to move focus
        // to the list on TV boxes.
        Boolean isTvBox = DeviceUtils.isTvBox(SelectPlayerActivity.this);

        InstallerHelper installerHelper = new InstallerHelper(this);

        // Private preferences file that supplies every select_* flag and the is_local_storage flag
        // read below.
        SharedPreferences sharedPreferences = getSharedPreferences("APPLICATION_ID_sp_streambox5", MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        RecyclerView listView = findViewById(R.id.rv_list);

        // The span passed here is set again on the next line with the same value, so the grid
        // always has two columns; with all nine possible options it shows five rows, the last
        // holding one cell.
        GridLayoutManager glmManager = new GridLayoutManager(
                SelectPlayerActivity.this, 2
        );
        glmManager.setSpanCount(2);
        listView.setLayoutManager(glmManager);
        listView.setItemAnimator(new DefaultItemAnimator());

        // With FLAG_ACTIVITY_CLEAR_TOP, if SignInCodeActivity is already in the task, the
        // activities above it are closed instead of a second copy being stacked on top.
        Intent intent = new Intent(SelectPlayerActivity.this, SignInCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        startActivity(intent);
        finish();

        // Options appear in the order they are added: the preference-gated login choices first,
        // then the two fixed entries, then local storage. Each gated choice has its own key, so
        // turning off select_playlist removes only the M3U entry and shifts the later cells up by
        // one.
        ArrayList<PlayerOption> playerOptions = new ArrayList<>();

        if (PrefsHelper.getBoolean(sharedPreferences, "select_xui", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_folder_connection,
                            getString(R.string.login_with_xtream_codes), false
                    )
            );
        }
        if (PrefsHelper.getBoolean(sharedPreferences, "select_stream", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_mist_line,
                            getString(R.string._1_stream), false
                    )
            );
        }
        if (PrefsHelper.getBoolean(sharedPreferences, "select_playlist", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_play_list,
                            getString(R.string.m3u_playlist), false
                    )
            );
        }
        if (PrefsHelper.getBoolean(sharedPreferences, "select_device_id", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_devices,
                            getString(R.string.login_with_device_id), false
                    )
            );
        }
        if (PrefsHelper.getBoolean(sharedPreferences, "select_activation_code", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_unlock,
                            getString(R.string.login_with_activation_code), false
                    )
            );
        }
        if (PrefsHelper.getBoolean(sharedPreferences, "select_single", true, true)) {
            playerOptions.add(
                    new PlayerOption(
                            R.drawable.ic_movie,
                            getString(R.string.play_single_stream), false
                    )
            );
        }


        // The users and downloads entries are added unconditionally; they and local storage are
        // the only options built with the last PlayerOption argument set to true.
        playerOptions.add(
                new PlayerOption(
                        R.drawable.ic_user_octagon,
                        getString(R.string.list_users), true
                )
        );

        playerOptions.add(
                new PlayerOption(
                        R.drawable.iv_downloading,
                        getString(R.string._downloads), true
                )
        );

        // Local storage needs is_local_storage, which reads as true when the key is absent, and
        // also a non-TV device; on a TV box it is left out even when the preference is on.
        if (Boolean.TRUE.equals(
                sharedPreferences.getBoolean("is_local_storage", true)
        )
        ) {
            if (!isTvBox) {
                playerOptions.add(
                        new PlayerOption(
                                R.drawable.ic_hard_drive,
                                getString(R.string._local_storage), true
                        )
                );
            }
        }

        // The listener is given the same list object the adapter displays, so both see the same
        // entries in the same order.
        ListAdapter optionAdapter = new ListAdapter(
                playerOptions, new ActionListener(
                16, this, playerOptions), 3
        );
        listView.setAdapter(optionAdapter);

        if (isTvBox) { // если приоритет ТВ приставка, устанавливаем фокус на список
            listView.requestFocus();
        }

        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        BackPressCallback backCallback = new BackPressCallback(this, 10);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are consumed. Returning true stops default handling, so back opens
        // the exit dialog instead of closing the screen, and home goes through
        // ThemeResolver.goHome; every other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
