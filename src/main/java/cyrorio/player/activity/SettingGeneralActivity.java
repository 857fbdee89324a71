/*
 * Edits general preferences: four checkboxes, a user-agent text field and two recently-watched
 * limits, one for movies and one for live channels. onCreate loads each control from
 * PlayerApiClient preferences, except the category-reverse box, which comes from LogoutTask. It
 * then hides the rows that do not apply to the current login type and hands the text field and all
 * four checkboxes to a SaveGeneralClickListener on the save button. The two limits are kept in
 * fields, and their labels change only when updateLimitLabels runs.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import callbacks.PageClickListener;
import app.ui.callbacks.PlayerApiClient;
import callbacks.SaveGeneralClickListener;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.data.LogoutTask;

import app.theme.ThemeResolver;

public class SettingGeneralActivity
        extends ThemedActivity {

    public PlayerApiClient prefs;
    public LogoutTask categoryStore;
    /**
     * Labels that display movieLimit and liveLimit; they are found in onCreate before the first
     * updateLimitLabels call.
     */
    public TextView movieLimitText, liveLimitText;
    /**
     * Both limits default to 20 when nothing is stored, and the values are read in onCreate.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;

    /**
     * Needs both TextViews to be assigned first; calling it before onCreate finds them would throw
     * a NullPointerException.
     */
    public final void updateLimitLabels() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Back finishes and Home goes to the themed home screen, both on key-down only; every
        // other key falls through to the superclass.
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
                        21)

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

                        new PageClickListener(
                                this, 0)

                );
        boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) {
            super.findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        prefs = new PlayerApiClient(this, 21);
        // Source of the category-reverse state, kept separately from the other flags read from
        // prefs.
        categoryStore = new LogoutTask(this, 1);

        movieLimitText = super.findViewById(R.id.tv_add_recently_movie);
        liveLimitText = super.findViewById(R.id.tv_add_recently_live);
        CheckBox autoplayEpisodeBox = super.findViewById(R.id.cbox_autoplay_episode);
        CheckBox categoryReverseBox = super.findViewById(R.id.cbox_cat_reverse);
        CheckBox splashAudioBox = super.findViewById(R.id.cbox_splash_audio);
        CheckBox autoStartBox = super.findViewById(R.id.cbox_auto_start);
        EditText agent = super.findViewById(R.id.et_agent);

        // Defaults when a key is missing: episode autoplay off, splash audio on, auto start on.
        autoplayEpisodeBox.setChecked(
                prefs.preferences.getBoolean("is_autoplay_epg", false));
        categoryReverseBox.setChecked(categoryStore.isReverse());
        splashAudioBox.setChecked(
                prefs.preferences.getBoolean("splash_audio", true));
        autoStartBox.setChecked(
                prefs.preferences.getBoolean("auto_start", true));
        agent.setText(prefs.getUserAgent());
        movieLimit = prefs.preferences.getInt("movie_limit", 20);
        liveLimit = prefs.preferences.getInt("live_limit", 20);
        updateLimitLabels();

        // "playlist" hides both limit rows and the autoplay box, and "single_stream" also hides
        // category reverse; any other login type shows every control.
        if (prefs.getLoginType().equals("playlist")) {
            super.findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            super.findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoplayEpisodeBox.setVisibility(View.GONE);

        } else if (prefs.getLoginType().equals("single_stream")) {
            super.findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            super.findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoplayEpisodeBox.setVisibility(View.GONE);
            categoryReverseBox.setVisibility(View.GONE);

        }


        // Mode 1 is for the movie-limit row and mode 2 for the live-limit row, while mode 0 is the
        // back arrow.
        super.findViewById(R.id.ll_recently_movie)
                .setOnClickListener(new PageClickListener(this, 1));

        super.findViewById(R.id.ll_recently_live)
                .setOnClickListener(new PageClickListener(this, 2));

        // The listener receives the widgets themselves, not their current values.
        super
                .findViewById(R.id.ll_btn_save)
                .setOnClickListener(
                        new SaveGeneralClickListener(
                                this, agent, autoplayEpisodeBox, categoryReverseBox,
                                splashAudioBox, autoStartBox)

                );

        // 设置焦点
        if (tvBox) {
            // Gives D-pad navigation a starting control on TV boxes, where the back arrow is
            // hidden.
            super.findViewById(R.id.cbox_autoplay_episode).requestFocus();
        }
    }
}
