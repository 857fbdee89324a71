/*
 * Answers questions about the running device and its screen: pixel width, column layout,
 * orientation, tablet and TV-like form factors, and the secure Android ID. Each method reads the
 * Context's resources, system services or package features afresh on every call, and none of them
 * keeps state.
 */
package cyrorio.player.bypass.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.Keep;

@Keep
public class DeviceUtils {
    private static final String FEATURE_FIRE_TV = "amazon.hardware.fire_tv";

    private DeviceUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static int getColumnWidth(Context ctx, int column, int spacingDp) {
        Resources r = ctx.getResources();
        int screenWidth = getScreenWidth(ctx);
        // Divides the width left after column + 1 gutters of spacingDp, converted to pixels. For
        // example, 1080 px, 3 columns and 22 px spacing give (1080 - 88) / 3 = 330. column must be
        // at least 1.
        return (int) ((screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, r.getDisplayMetrics()) * (column + 1)) / column);
    }

    public static String getDeviceID(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            // Any failure while reading the secure setting yields the literal "N/A" instead of an
            // exception.
            return "N/A";
        }
    }

    public static int getScreenWidth(Context context) {
        // From API 30 the current window bounds are used, so the result can be narrower than the
        // full display, as in split-screen. Older versions use the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics m = context.getSystemService(WindowManager.class).getCurrentWindowMetrics();
            return m.getBounds().width();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isFireTV(Context context) {
        return context.getPackageManager().hasSystemFeature(FEATURE_FIRE_TV);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscapeView(int width, int height) {
        return width > height;
    }

    public static boolean isTablet(Context context) {
        // The cutoff is a smallest width of 720 dp, so the result does not change with
        // orientation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720;
    }

    public static boolean isTvBox(Context context) {
        // The checks run in order and the first match wins. On API 30 and later, only the UI mode
        // and the FEATURE_FIRE_TV feature can return true.
        PackageManager pm = context.getPackageManager();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);

        // First check - Standard TV detection
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }

        // Second check - FireTV specific
        if (pm.hasSystemFeature(FEATURE_FIRE_TV)) {
            return true;
        }

        // Android 11 (R) and above are not detected by the remaining checks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false;
        }

        // Older Android versions check
        boolean hasTouchscreen = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        boolean hasTelephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // If no touchscreen and no telephony, or HDMI-CEC is present, likely a TV box
        if (!hasTouchscreen && !hasTelephony || pm.hasSystemFeature(PackageManager.FEATURE_HDMI_CEC)) {
            return true;
        }

        // Check for specific manufacturers known for TV boxes
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        // Because this is substring matching, any manufacturer string that contains one of these
        // tokens matches, not only an exact name.
        return manufacturer.contains("zidoo") ||
                manufacturer.contains("x96") ||
                manufacturer.contains("h96") ||
                manufacturer.contains("ugoos") ||
                manufacturer.contains("beelink") ||
                manufacturer.contains("minix");
    }

}
