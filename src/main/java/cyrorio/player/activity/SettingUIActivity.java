/*
 * Builds the UI settings screen. It loads stored display options into checkboxes, hides the ones
 * that don't apply to the login type, download permission or saved theme, and highlights one of
 * four theme buttons. Preferences come from the PlayerApiClient created in onCreate, and the
 * active theme page comes from ThemeEngine. Clicks go to ActionClickListener and
 * UiSettingsSaveListener, each with a numeric code. applyTheme stores a new mode and page in the
 * engine and recreates the activity, so onCreate runs again and redraws the highlight from the
 * stored page.
 */
package cyrorio.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;

import app.ui.callbacks.ActionClickListener;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.UiSettingsSaveListener;
import app.ui.callbacks.WindowInsetsListener;

import cyrorio.player.R;
import cyrorio.player.bypass.ThemedActivity;
import cyrorio.player.bypass.theme.ColorUtils;
import cyrorio.player.bypass.theme.ThemeEngine;
import cyrorio.player.bypass.utils.DeviceUtils;

import app.config.AppConfig;

import app.theme.ThemeResolver;

public class SettingUIActivity extends ThemedActivity {

    /**
     * Four theme-page buttons. For pages 0 to 3, onCreate gives exactly one of them the accent
     * background and white text and gives the other three the plain background and title color.
     */
    public TextView classicButton;
    public TextView darkGreyButton;
    public TextView darkButton;
    public TextView darkBlueButton;
    public static final int defaultInt = 0;
    /**
     * Assigned in onCreate, so applyTheme would hit a null engine if it were called before
     * onCreate runs.
     */
    public ThemeEngine themeEngine;
    public PlayerApiClient prefs;
    /**
     * Starts at 0 and is replaced by the stored value in onCreate, which also writes it into
     * blurRadiusView as text.
     */
    public int blurRadius = defaultInt;
    public TextView blurRadiusView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Both theme mode and page must be stored in the engine before recreate(). The rebuilt
     * activity reads them in onCreate to pick the background and the highlighted theme button.
     * AppConfig.settingsChanged is set before the rebuild so it is already true when other code
     * checks it.
     */
    public final void applyTheme(Boolean isDark, int theme) {

        themeEngine.setThemeMode(isDark);
        themeEngine.setThemePage(theme);
        AppConfig.settingsChanged = true;
        this.recreate();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape and enables edge-to-edge drawing; the listener set on
        // theme_bg receives the window insets for that root view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new WindowInsetsListener(25));

        c_2.U(this);
        c_2.F(this);
        c_2.G(this);

        // The background is chosen by ThemeResolver from stored state before the ThemeEngine
        // instance exists, so it does not depend on the engine.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeResolver.getBackgroundResource(this));
        themeEngine = new ThemeEngine(this);

        // Code 0 is the back-page action; the button is hidden on devices that DeviceUtils reports
        // as TV boxes.
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 0));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        prefs = new PlayerApiClient(this, 21);
        var cbox_shimmering_home = (CheckBox) findViewById(R.id.cbox_shimmering_home);
        var cbox_shimmering_details = (CheckBox) findViewById(R.id.cbox_shimmering_details);
        // Every checkbox starts from its stored value. The ui_* keys and switch_snow_fall default
        // to true, so they show as checked when nothing has been saved yet.
        cbox_shimmering_home.setChecked(prefs.isShimmeringHome());
        cbox_shimmering_details.setChecked(prefs.isShimmeringDetails());
        var cbox_card_title = (CheckBox) findViewById(R.id.cbox_card_title);
        cbox_card_title.setChecked(prefs.preferences.getBoolean("ui_card_title", true));
        var cbox_cast = (CheckBox) findViewById(R.id.cbox_cast);
        cbox_cast.setChecked(prefs.preferences.getBoolean("ui_cast", true));
        var cbox_download = (CheckBox) findViewById(R.id.cbox_download);
        cbox_download.setChecked(prefs.preferences.getBoolean("ui_download", true));
        // A disallowed download option is hidden even when its stored value is true; the box keeps
        // that checked state.
        if (!prefs.isDownloadAllowed()) {
            cbox_download.setVisibility(View.GONE);
        }

        // is_theme defaults to 0. The same value controls both the snow-fall checkbox and the
        // theme-page row further down.
        int selectedTheme = prefs.preferences.getInt("is_theme", 0);
        var cbox_snow_fall = (CheckBox) findViewById(R.id.cbox_snow_fall);
        cbox_snow_fall.setChecked(prefs.preferences.getBoolean("switch_snow_fall", true));

        // Snow fall is offered only for theme 6. For example, is_theme = 6 shows the box, while 0
        // or 7 hide it.
        if (selectedTheme == 6) {
            cbox_snow_fall.setVisibility(View.VISIBLE);
        } else {
            cbox_snow_fall.setVisibility(View.GONE);
        }
        var cbox_subtitle = (CheckBox) findViewById(R.id.cbox_subtitle);
        var cbox_vr = (CheckBox) findViewById(R.id.cbox_vr);
        cbox_subtitle.setChecked(prefs.preferences.getBoolean("ui_player_subtitle", true));
        cbox_vr.setChecked(prefs.preferences.getBoolean("ui_player_vr", true));

        blurRadiusView = findViewById(R.id.tv_blur_radius);
        // The radius is loaded once here. Only the row click (code 1) is wired to act on it
        // afterwards.
        blurRadius = prefs.getBlurRadius();

        blurRadiusView.setText(String.valueOf(blurRadius));

        findViewById(R.id.ll_blur_radius).setOnClickListener(new ActionClickListener(this, 1));

        // All eight checkboxes are passed, including those hidden above or by the login-type
        // checks below, so the save listener can read every checked state even when the user can't
        // see the box.
        findViewById(R.id.ll_btn_save).setOnClickListener(new UiSettingsSaveListener(this, cbox_card_title, cbox_download, cbox_cast, cbox_shimmering_home, cbox_shimmering_details, cbox_subtitle, cbox_vr, cbox_snow_fall));

        // A playlist login hides shimmering details, cast, download and the blur row. A
        // single_stream login also hides the card title. Any other login type keeps them all.
        if (prefs.getLoginType()
                .equals("playlist")) {
            cbox_shimmering_details.setVisibility(View.GONE);
            cbox_cast.setVisibility(View.GONE);
            cbox_download.setVisibility(View.GONE);

            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);

        } else if (prefs.getLoginType()
                .equals("single_stream")) {
            cbox_shimmering_details.setVisibility(View.GONE);
            cbox_cast.setVisibility(View.GONE);
            cbox_download.setVisibility(View.GONE);
            cbox_card_title.setVisibility(View.GONE);

            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);

        }

        // Themes 1 and 4 through 10 show the theme-page row and give it focus. Any other value,
        // such as 0, 2 or 3, hides the row and moves focus to the card-title checkbox.
        if (selectedTheme == 1 || selectedTheme == 4 || selectedTheme == 5 || selectedTheme == 6 || selectedTheme == 7 || selectedTheme == 8
                || selectedTheme == 9 || selectedTheme == 10) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        } else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();

        }

        classicButton = findViewById(R.id.tv_classic);
        darkGreyButton = findViewById(R.id.tv_dark_grey);
        darkButton = findViewById(R.id.tv_dark);
        darkBlueButton = findViewById(R.id.tv_dark_blue);

        // The click codes map to buttons as 2 classic, 3 dark grey, 4 dark blue and 5 dark.
        classicButton.setOnClickListener(new ActionClickListener(this, 2));

        darkGreyButton.setOnClickListener(new ActionClickListener(this, 3));

        darkBlueButton.setOnClickListener(new ActionClickListener(this, 4));

        darkButton.setOnClickListener(new ActionClickListener(this, 5));

        // Pages map to the highlighted button as 0 classic, 1 dark, 2 dark grey and 3 dark blue,
        // which is a different order from the click codes. For example, page 1 highlights the dark
        // button. Any other page leaves the backgrounds from the layout unchanged.
        int themePage = themeEngine.getThemePage();

        if (themePage == 0) {
            classicButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorWhite(this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(this));
            darkButton.setTextColor(ColorUtils.colorTitle(this));

        } else if (themePage == 1) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_btn_accent);

            classicButton.setTextColor(ColorUtils.colorTitle(this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(this));
            darkButton.setTextColor(ColorUtils.colorWhite(this));

        } else if (themePage == 2) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkBlueButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorTitle(this));
            darkGreyButton.setTextColor(ColorUtils.colorWhite(this));
            darkBlueButton.setTextColor(ColorUtils.colorTitle(this));
            darkButton.setTextColor(ColorUtils.colorTitle(this));

        } else if (themePage == 3) {
            classicButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkGreyButton.setBackgroundResource(R.drawable.focused_save_btn);
            darkBlueButton.setBackgroundResource(R.drawable.focused_btn_accent);
            darkButton.setBackgroundResource(R.drawable.focused_save_btn);

            classicButton.setTextColor(ColorUtils.colorTitle(this));
            darkGreyButton.setTextColor(ColorUtils.colorTitle(this));
            darkBlueButton.setTextColor(ColorUtils.colorWhite(this));
            darkButton.setTextColor(ColorUtils.colorTitle(this));

        }

    }

}
