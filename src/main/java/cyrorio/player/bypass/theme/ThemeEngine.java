package cyrorio.player.bypass.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

/**
 * Stores the look picked on the UI settings screen: the theme mode (dark or not) and the theme
 * page, 0 classic, 1 dark, 2 dark grey, 3 dark blue. Nothing stored means dark mode, page 1.
 */
@Keep
public class ThemeEngine {

    public static final String PREFS_NAME = "theme_engine";
    public static final String KEY_MODE = "theme_mode_dark";
    public static final String KEY_PAGE = "theme_page";

    public final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean(KEY_MODE, true);
    }

    /** A null value counts as false. */
    public void setThemeMode(Boolean isDark) {
        prefs.edit().putBoolean(KEY_MODE, Boolean.TRUE.equals(isDark)).apply();
    }

    public int getThemePage() {
        return prefs.getInt(KEY_PAGE, 1);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt(KEY_PAGE, page).apply();
    }
}
