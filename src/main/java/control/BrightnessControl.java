/*
 * Holds the activity whose window brightness the swipe gesture changes, together with the current
 * level.
 */
package control;

import android.app.Activity;

/**
 * Brightness state of a player's swipe gesture (CustomPlayerView): the window of activity gets the
 * level, 0 to 30. It starts at -1, which leaves the window's own brightness until the first step.
 */
public final class BrightnessControl {
    public final Activity activity;
    public int brightnessLevel = -1;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }
}
