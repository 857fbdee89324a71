/*
 * Reports whether the screen is interactive.
 */
package callbacks;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the device is interactive (screen on), as the players check before pausing.
 */
public final class PowerState {

    private PowerState() {
    }

    public static boolean isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If there is no power manager the device counts as interactive, so callers do not pause
        // on a missing service.
        return powerManager == null || powerManager.isInteractive();
    }
}
