/*
 * Static helpers that turn stored preferences into the home screen class and the background
 * drawable. Both read the same private preferences file with no caching, so a change to login_type
 * or is_theme takes effect on the next call. goHome builds on getHomeActivity to switch screens.
 * getBackgroundResource checks is_theme before falling back to the ThemeEngine page. The private
 * constructor keeps the class from being instantiated.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cyrorio.player.R;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.SingleStreamActivity;
import cyrorio.player.activity.ui.BlackPantherActivity;
import cyrorio.player.activity.ui.ChristmasActivity;
import cyrorio.player.activity.ui.GlossyActivity;
import cyrorio.player.activity.ui.HalloweenActivity;
import cyrorio.player.activity.ui.MovieUiActivity;
import cyrorio.player.activity.ui.OneUIActivity;
import cyrorio.player.activity.ui.RamadanActivity;
import cyrorio.player.activity.ui.SportsActivity;
import cyrorio.player.activity.ui.VUIActivity;
import cyrorio.player.activity.ui.VibeUIActivity;
import cyrorio.player.bypass.theme.ThemeEngine;

/**
 * Knows the home screen and background of the current look. The home is the login type's own
 * screen for single_stream, videos and playlist logins, and otherwise the theme home that
 * "is_theme" picks. The background is fixed for the Glossy (2) and Black Panther (3) themes and
 * otherwise follows the ThemeEngine page.
 */
public final class ThemeResolver {

    /**
     * Name of the preferences file that holds login_type and is_theme; every method here reads
     * from it.
     */
    public static final String PREFS_NAME = "APPLICATION_ID_sp_streambox5";

    private ThemeResolver() {
    }

    /**
     * Fetched on each call, so values written elsewhere are seen right away.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * is_theme: 0 One UI (also any unknown value), 1 VUI, 2 Glossy, 3 Black Panther, 4 Halloween,
     * 5 Ramadan, 6 Christmas, 7 Sports, 8 Movie UI, 9 Vibe UI.
     */
    public static Class<?> getHomeActivity(Context context) {
        SharedPreferences prefs = prefs(context);
        // "none" is the default when no login is stored; like any other unmatched type, it falls
        // through to the theme switch.
        String loginType = prefs.getString("login_type", "none");
        switch (loginType) {
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            case "playlist":
                return PlaylistActivity.class;
            default:
                break;
        }
        // Reached for every other login type. For example, is_theme 7 gives SportsActivity, and a
        // missing or out-of-range value gives OneUIActivity.
        switch (prefs.getInt("is_theme", 0)) {
            case 1:
                return VUIActivity.class;
            case 2:
                return GlossyActivity.class;
            case 3:
                return BlackPantherActivity.class;
            case 4:
                return HalloweenActivity.class;
            case 5:
                return RamadanActivity.class;
            case 6:
                return ChristmasActivity.class;
            case 7:
                return SportsActivity.class;
            case 8:
                return MovieUiActivity.class;
            case 9:
                return VibeUIActivity.class;
            default:
                return OneUIActivity.class;
        }
    }

    /**
     * Opens the home screen and closes the calling one. CLEAR_TOP brings back a home already in
     * the task and closes what lies above it.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, getHomeActivity(activity));
        // setFlags replaces any existing flags rather than adding to them, so only CLEAR_TOP is
        // set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Closes the caller after the start request so that it does not stay in the back stack.
        activity.finish();
    }

    /** The screen background for the current theme. */
    public static int getBackgroundResource(Context context) {
        // The two fixed backgrounds win over the ThemeEngine page; for example, is_theme 2 gives
        // bg_ui_glossy whatever page is set.
        int theme = prefs(context).getInt("is_theme", 0);
        if (theme == 2) {
            return R.drawable.bg_ui_glossy;
        } else if (theme == 3) {
            return R.drawable.bg_dark_panther;
        }
        // A new ThemeEngine is made on each call; page 1 and any unknown page all share bg_dark.
        switch (new ThemeEngine(context).getThemePage()) {
            case 2:
                return R.drawable.bg_grey;
            case 3:
                return R.drawable.bg_blue;
            case 0:
                return R.drawable.bg_classic;
            default:
                return R.drawable.bg_dark;
        }
    }

    /** The splash screen's no-internet message. */
    public static void showConnectionError(LauncherActivity activity) {
        // Both the title and the body come from string resources.
        activity.showMessage(activity.getString(R.string.err_internet_not_connected),
                activity.getString(R.string.err_connect_net_try));
    }

    /** Debug log line of the A/B-testing helper. */
    public static void log(String message) {
        // Uses the fixed tag FirebaseABTesting, so these lines can be filtered in logcat.
        Log.d("FirebaseABTesting", message);
    }
}
