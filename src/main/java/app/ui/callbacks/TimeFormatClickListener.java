/*
 * Handles clicks on SettingTimeFormatActivity: action 0 closes the screen, action 1 clears its
 * twentyFourHour flag, and any other action sets it.
 */
package app.ui.callbacks;

import android.view.View;

import cyrorio.player.activity.SettingTimeFormatActivity;

public final class TimeFormatClickListener implements View.OnClickListener {
    public final int action;
    public final SettingTimeFormatActivity activity;

    public TimeFormatClickListener(SettingTimeFormatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingTimeFormatActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    activity.finish();
                    return;
                }
            case 1:
                // Only the field changes; this listener neither persists the choice nor updates
                // any view.
                activity.twentyFourHour = false;
                return;
            default:
                activity.twentyFourHour = true;
                return;
        }
    }
}
