/*
 * Handles the player settings screen: the back arrow finishes it, and the two decoder choices set
 * the activity's hardwareDecoding flag without saving it.
 */
package callbacks;

import android.view.View;

import cyrorio.player.activity.SettingPlayerActivity;

/**
 * Clicks of the player settings screen: kind 0 closes it, 1 chooses hardware decoding (rd_1), 2
 * software decoding (rd_2). Only the field is set; the save button stores it.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final SettingPlayerActivity activity;
    public final int kind;

    public PlayerClickListener(SettingPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.hardwareDecoding = true;
                return;
            default:
                // Every kind other than 0 and 1 selects software decoding.
                activity.hardwareDecoding = false;
        }
    }
}
