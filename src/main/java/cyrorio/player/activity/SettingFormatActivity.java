/*
 * Lets the user pick one of three live-format options shown as radio buttons, preselected from the
 * stored "live_format" integer. Each radio button and the back arrow get a FormatClickListener
 * with its own index, and the save button gets an ActionClickListener2 in mode 1 holding the
 * PlayerApiClient. Back and Home are handled on key-down, which matters on TV boxes where the back
 * arrow is hidden.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.ui.callbacks.ActionClickListener2;
import app.ui.callbacks.FormatClickListener;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.theme.ThemeResolver;

public class SettingFormatActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts at 0 and is replaced by the stored value in onCreate.
     */
    public int liveFormat = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled, so the matching key-up goes to the default handling;
        // every other key is passed to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(
                super.findViewById(R.id.theme_bg),

                new WindowInsetsListener(
                        20)

        );

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);
        super
                .findViewById(R.id.theme_bg)
                .setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        super
                .findViewById(R.id.iv_back_page)
                .setOnClickListener(
                        new FormatClickListener(this, 0)
                );
        if (DeviceUtils.isTvBox(this)) {
            super.findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        PlayerApiClient prefs = new PlayerApiClient(this, 21);
        RadioGroup radioGroup = super.findViewById(R.id.rg);
        // A missing key reads as DEFAULT_VALUE, which selects the first option.
        liveFormat = prefs.preferences.getInt("live_format", DEFAULT_VALUE);

        // Stored 1 checks rd_2 and stored 2 checks rd_3, while 0 or any other number (for example
        // 7) falls back to rd_1.
        if (liveFormat == 1) {
            radioGroup.check(R.id.rd_2);
        } else if (liveFormat == 2) {
            radioGroup.check(R.id.rd_3);
        } else {
            radioGroup.check(R.id.rd_1);
        }

        // Indices 1 to 3 follow rd_1 to rd_3, and index 0 belongs to the back arrow.
        super
                .findViewById(R.id.rd_1)
                .setOnClickListener(
                        new FormatClickListener(this, 1)

                );
        super
                .findViewById(R.id.rd_2)
                .setOnClickListener(
                        new FormatClickListener(this, 2)

                );
        super
                .findViewById(R.id.rd_3)
                .setOnClickListener(
                        new FormatClickListener(this, 3)

                );

        super
                .findViewById(R.id.ll_btn_save)
                .setOnClickListener(
                        new ActionClickListener2(1,
                                this, prefs
                        )

                );
    }
}
