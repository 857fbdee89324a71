/*
 * Handles taps on the format settings screen by action code. Code 0 closes the screen, and codes
 * 1, 2 and any other store format index 0, 1 or 2 in the activity's liveFormat field.
 */
package app.ui.callbacks;

import android.view.View;

import cyrorio.player.activity.SettingFormatActivity;

public final class FormatClickListener implements View.OnClickListener {

    public final int action;
    public final SettingFormatActivity activity;

    public FormatClickListener(final SettingFormatActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                activity.finish();
                break;

            // index of the selected format option
            case 1:
                // Only the field changes here; this listener neither saves nor redraws anything.
                activity.liveFormat = 0;
                break;

            case 2:
                activity.liveFormat = 1;
                break;

            default:
                activity.liveFormat = 2;
                break;
        }
    }
}
