/*
 * Builds a four-column settings grid whose entries depend on the login type reported by
 * PlayerApiClient, on whether the device is a TV box and on the is_oven preference. The list is
 * passed to a MixedListAdapter together with an ActionListener that holds the same list. Fixed
 * entries are interleaved with conditional ones, so the position of a given setting shifts with
 * the login type and the device. onResume checks the shared AppConfig.settingsChanged flag and,
 * when it is set, marks AppConfig.recreatePending and recreates this screen once.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ActionListener;

import com.bumptech.glide.c_2;

import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.PlayerApiClient;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.model.SettingItem;

import app.theme.ThemeResolver;

import app.ui.MixedListAdapter;

import prefs.PrefsHelper;

import app.config.AppConfig;
import callbacks.ScreenClickListener;

public class SettingActivity extends ThemedActivity {
    public static final int ZERO = 0;
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView settingsList;
    /**
     * Built with this activity and 21; supplies getLoginType and the preferences that are read for
     * is_oven.
     */
    public PlayerApiClient settings;
    /**
     * Compared through Boolean.TRUE.equals, so a null value counts as false instead of throwing on
     * unboxing.
     */
    public Boolean isTvBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are consumed: back finishes at once, home goes through
        // ThemeResolver.goHome, and every other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );

        EdgeToEdge.enable(this);
        View root = findViewById(R.id.theme_bg);
        /*Build and Apply Window Insets*/
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(17));

        c_2.U(this);

        c_2.F(this);

        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        isTvBox = DeviceUtils.isTvBox(SettingActivity.this);

        findViewById(R.id.iv_back_page)
                .setOnClickListener(
                        new ScreenClickListener(this, 15)
                );

        // The back arrow is hidden on TV boxes because onKeyDown already handles the back key.
        if (
                Boolean.TRUE.equals(
                        isTvBox
                )
        ) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new PlayerApiClient(SettingActivity.this, 21);

        settingsList = findViewById(R.id.rv);

        // The constructor and setSpanCount both give four columns; for example, 18 items fill four
        // full rows and two cells of a fifth.
        GridLayoutManager glm = new GridLayoutManager(
                SettingActivity.this, 4
        );
        glm.setSpanCount(4);
        settingsList.setLayoutManager(glm);
        // Turns off nested scrolling, so this RecyclerView does not dispatch nested scroll events
        // to a scrolling parent.
        settingsList.setNestedScrollingEnabled(false);

        // Items appear in the order they are added. Worked count: login type "stream" on a phone
        // with is_oven false gives the twelve unconditional items plus stream_format,
        // multiple_screen, automation, profile, post_notification and feedback, 18 in all.
        ArrayList<SettingItem> settingItems = new ArrayList<>();

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.general_setting), R.drawable.ic_player_setting
                )
        );

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler
                )
        );

        // "one_ui" is treated the same as "stream" in every login-type check in this method;
        // getLoginType is called afresh for each comparison.
        if (settings.getLoginType().equals("stream") ||
                settings.getLoginType().equals("one_ui")
        ) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.stream_format), R.drawable.ic_file_settings
                    )
            );
        }

        // For example, "playlist" adds multiple_screen here but none of stream_format, automation
        // or profile.
        if (settings.getLoginType().equals("stream")
                ||
                settings.getLoginType().equals("one_ui")
                ||
                settings.getLoginType().equals("playlist")
        ) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view
                    )
            );
        }

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.clear_data), R.drawable.ic_clean_code
                )
        );

        if (settings.getLoginType().equals("stream")
                ||
                settings.getLoginType().equals("one_ui")
        ) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.automation), R.drawable.ic_engineering
                    )
            );
        }

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.player_setting), R.drawable.ic_video_settings
                )
        );
        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.time_format), R.drawable.ic_time
                )
        );
        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi
                )
        );

        // post_notification is offered only on devices that are not TV boxes, checked here with a
        // second DeviceUtils call.
        if (!DeviceUtils.isTvBox(SettingActivity.this)) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.post_notification), R.drawable.ic_round_notification
                    )
            );
        }

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.notifications), R.drawable.ic_round_notifications
                )
        );

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.parental_control), R.drawable.ic_player_lock
                )
        );

        if (settings.getLoginType().equals("stream")
                ||
                settings.getLoginType().equals("one_ui")
        ) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.profile), R.drawable.ic_profile
                    )
            );
        }

        // The VPN entry is added only when the is_oven lookup on settings.preferences returns
        // true.
        if (PrefsHelper.getBoolean(
                settings.preferences, "is_oven", false, true
        )) {
            settingItems.add(
                    new SettingItem(getString(R.string.vpn), R.drawable.ic_vpn
                    )
            );
        }

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.speed_test), R.drawable.ic_speed
                )
        );

        // Only the "single_stream" login loses feedback. That login also matches none of the
        // earlier type checks, so it gets the twelve fixed entries plus post_notification and VPN
        // where those apply.
        if (!settings.getLoginType().equals("single_stream")
        ) {
            settingItems.add(
                    new SettingItem(
                            getResources().getString(R.string.feedback), R.drawable.ic_feedback
                    )
            );
        }

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole
                )
        );
        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo
                )
        );

        settingItems.add(
                new SettingItem(
                        getResources().getString(R.string.about), R.drawable.ic_information
                )
        );

        // The listener holds the same list as the adapter, so both see entries in the order the
        // grid shows.
        MixedListAdapter adapter = new MixedListAdapter(
                this, settingItems, new ActionListener(17, this, settingItems)
        );
        settingsList.setAdapter(adapter);

        if (Boolean.TRUE.equals(isTvBox)) {
            settingsList.requestFocus();
        }

    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(), so the new instance's onResume reads false and
        // does not recreate again; this class never clears recreatePending.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = false;
            AppConfig.recreatePending = true;
            recreate();
        }

        super.onResume();

    }
}
