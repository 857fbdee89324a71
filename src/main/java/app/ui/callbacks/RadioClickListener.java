/*
 * Handles the radio screen buttons: 0 closes the screen, 1 toggles playback of the selected
 * station, and 2 and every other value call changeRadio with true and false. Whether a station is
 * selected or playing is read from static AppConfig fields rather than from the activity.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import cyrorio.player.R;
import cyrorio.player.activity.RadioActivity;

public final class RadioClickListener implements View.OnClickListener {

    public final int action;

    public final RadioActivity activity;

    public RadioClickListener(RadioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:
                activity.finish();
                break;

            case 1:
                // An empty selected URL blocks playback with a toast; otherwise isRadioPlaying
                // decides between stop and play, and a null flag counts as not playing.
                if (AppConfig.selectedRadioUrl.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.error_no_radio_selected),
                            Toast.LENGTH_SHORT).show();
                } else if (Boolean.TRUE.equals(AppConfig.isRadioPlaying)) {
                    activity.stopRadio();
                } else {
                    activity.playRadio();
                }
                break;

            case 2:
                activity.changeRadio(true);
                break;

            default:
                activity.changeRadio(false);
                break;
        }
    }
}
