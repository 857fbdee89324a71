/*
 * Configures the multi-screen feature with a checkbox for the stored "is_screen" flag and a
 * preview image chosen from the stored "screen_data" count. The back arrow and the select button
 * share SettingMultiScreenClickListener in modes 0 and 1, and the save button passes the checkbox
 * to ActionClickListener2 in mode 2. updateScreenImage reads preferences on every call, so calling
 * it again after the count changes refreshes the preview.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.ui.callbacks.ActionClickListener2;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.SettingMultiScreenClickListener;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.theme.ThemeResolver;

public class SettingMultiScreenActivity
        extends ThemedActivity {

    public PlayerApiClient prefs;
    public static final int DEFAULT_VALUE = 0;
    public ImageView screenImage;

    /**
     * Counts 1 to 5 map to their own drawables; for example, 3 shows screen_three. A missing key
     * reads as 5, and a count outside 1 to 5 leaves the current image unchanged.
     */
    public final void updateScreenImage() {
        int screenCount = prefs.preferences.getInt(
                "screen_data", 5);

        if (screenCount == 1) {
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (screenCount == 2) {
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (screenCount == 3) {
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (screenCount == 4) {
            screenImage.setImageResource(R.drawable.screen_four);
        } else if (screenCount == 5) {
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public final boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Key-down handling for Back (finish) and Home (go to the themed home screen); all other
        // keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeResolver.goHome(this);
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(
                super.findViewById(R.id.theme_bg),

                new WindowInsetsListener(
                        22)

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
                        new SettingMultiScreenClickListener(
                                this, 0)
                );
        boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) {
            super.findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // Must be created before updateScreenImage runs, since that method reads preferences
        // through it.
        prefs = new PlayerApiClient(this, 21);

        screenImage = super.findViewById(R.id.iv_screen);
        CheckBox screenDialogBox = super.findViewById(R.id.cbox_screen);


        // A missing "is_screen" key shows the box checked.
        screenDialogBox.setChecked(
                prefs.preferences.getBoolean("is_screen", true));

        super.findViewById(R.id.btn_select)

                .setOnClickListener(new SettingMultiScreenClickListener(
                        this, 1)
                );

        super
                .findViewById(R.id.ll_btn_save)
                .setOnClickListener(
                        new ActionClickListener2(
                                2,
                                this,
                                screenDialogBox
                        ));
        // Runs after both prefs and screenImage are assigned, which it needs.
        updateScreenImage();


        // On TV boxes focus starts on the checkbox because the back arrow is hidden.
        if (tvBox) {
            screenDialogBox.requestFocus();
        }
    }
}
