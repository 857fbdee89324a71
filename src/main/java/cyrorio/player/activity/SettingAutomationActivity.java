/*
 * Edits the automatic refresh settings. Three checkboxes start from the auto_update_live,
 * auto_update_movies and auto_update_series preferences, each true when unset, and the hours value
 * starts from add_data, which is 5 when unset. The save button's SettingsClickListener is handed
 * the three checkbox views, so it reads their states at click time rather than the ones loaded
 * here. The hours row and the back arrow each get an AutomationClickListener built with this
 * activity.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import callbacks.AutomationClickListener;
import app.ui.callbacks.SettingsClickListener;
import app.ui.callbacks.WindowInsetsListener;
import app.ui.callbacks.PlayerApiClient;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.theme.ThemeResolver;

import app.common.PathUtils;

public class SettingAutomationActivity extends ThemedActivity {
    /**
     * Label for the hours value; onCreate sets it once from PathUtils.formatValue.
     */
    public TextView hoursText;

    /**
     * Public, so listeners built with this activity can read and change it; onCreate loads it from
     * add_data.
     */
    public int hours = 0;

    public PlayerApiClient settings;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_automation;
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
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(18));

        c_2.U(this);

        c_2.F(this);

        c_2.G(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(
                new AutomationClickListener(this, 0));

        boolean isTV = DeviceUtils.isTvBox(SettingAutomationActivity.this);

        if (isTV) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Set up the same way as in SettingActivity, with 21; its preferences object is the source
        // of every value loaded below.
        settings = new PlayerApiClient(this, 21);

        hoursText = findViewById(R.id.tv_auto_update);

        CheckBox autoUpdateLiveCheckbox = findViewById(R.id.cbox_auto_update_live);
        autoUpdateLiveCheckbox.setChecked(settings.preferences.getBoolean("auto_update_live", true));

        CheckBox autoUpdateMoviesCheckbox = findViewById(R.id.cbox_auto_update_movies);
        autoUpdateMoviesCheckbox.setChecked(settings.preferences.getBoolean("auto_update_movies", true));

        CheckBox autoUpdateSeriesCheckbox = findViewById(R.id.cbox_auto_update_series);
        autoUpdateSeriesCheckbox.setChecked(settings.preferences.getBoolean("auto_update_series", true));

        hours = settings.preferences.getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(
                new AutomationClickListener(this, 1));

        findViewById(R.id.ll_btn_save).setOnClickListener(
                new SettingsClickListener(
                        this,
                        autoUpdateLiveCheckbox,
                        autoUpdateMoviesCheckbox,
                        autoUpdateSeriesCheckbox,
                        0
                )
        );

        // The label is built from hours as loaded above, which is 5 when no add_data value is
        // stored.
        StringBuilder sb = new StringBuilder();

        String addHours = PathUtils.formatValue(
                hours, " Hours", sb
        );
        hoursText.setText(addHours);

        // On TV boxes the back arrow is hidden, so focus starts on the first checkbox and remote
        // navigation begins there.
        if (isTV) {
            findViewById(R.id.cbox_auto_update_live).requestFocus();
        }
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are consumed: back finishes at once, and home goes through
        // ThemeResolver.goHome.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
