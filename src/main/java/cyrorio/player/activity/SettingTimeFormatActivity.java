/*
 * Chooses between a 12-hour and a 24-hour clock with two radio buttons, preselected from
 * PlayerApiClient.isTwentyFourHour. The back arrow and both radio buttons get
 * TimeFormatClickListener in modes 0, 1 and 2, and the save button gets ActionClickListener2 in
 * mode 4 holding the same PlayerApiClient. Back and Home are handled on key-down for TV boxes,
 * where the back arrow is hidden.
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
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.TimeFormatClickListener;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.theme.ThemeResolver;

public class SettingTimeFormatActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts true and is replaced in onCreate by the value prefs reports.
     */
    public boolean twentyFourHour = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes to the themed home screen, both on key-down only; other keys
        // reach the superclass.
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
                        24)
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

                        new TimeFormatClickListener(this, 0)
                );
        if (DeviceUtils.isTvBox(this)) {
            super.findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // Local instance; the save listener keeps the only reference after onCreate returns.
        PlayerApiClient prefs = new PlayerApiClient(this, 21);
        RadioGroup radioGroup = super.findViewById(R.id.rg);
        twentyFourHour = prefs.isTwentyFourHour();

        // 24-hour checks rd_2 and 12-hour checks rd_1, so the button order is the reverse of the
        // boolean.
        if (twentyFourHour) {
            radioGroup.check(R.id.rd_2);

        } else {
            radioGroup.check(R.id.rd_1);
        }

        // Mode 1 is tied to rd_1 and mode 2 to rd_2, matching the button order above.
        super
                .findViewById(R.id.rd_1)
                .setOnClickListener(new TimeFormatClickListener(this, 1));
        super
                .findViewById(R.id.rd_2)
                .setOnClickListener(new TimeFormatClickListener(this, 2));

        super
                .findViewById(R.id.ll_btn_save)
                .setOnClickListener(

                        new ActionClickListener2(
                                4,
                                this, prefs
                        )

                );
    }
}
