/*
 * Broadcast receiver for the radio screen. Mode 0 reads the telephony call state and stops
 * play-when-ready on a ringing or active call. Any other mode stops the radio on any broadcast
 * that arrives while playing.
 */
package app.ui.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Random;

import cyrorio.player.activity.RadioActivity;

import app.util.PlayerUtils;

public final class PhoneStateReceiver
        extends BroadcastReceiver {

    public final RadioActivity activity;
    public final int mode;

    public PhoneStateReceiver(
            RadioActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(
            Context context,
            Intent intent) {

        int mode = this.mode;

        RadioActivity activity = this.activity;

        switch (mode) {

            case 0:

                // EXTRA_STATE may be absent; the null then throws inside the try when compared and
                // is ignored.
                String phoneState =
                        intent.getStringExtra(
                                TelephonyManager.EXTRA_STATE);

                try {

                    if (activity.player.isPlaying()) {

                        // The state is only checked while playing. IDLE leaves playback alone, and
                        // nothing here resumes it after a call ends.
                        if (phoneState.equals(
                                TelephonyManager.EXTRA_STATE_OFFHOOK) ||
                                phoneState.equals(
                                        TelephonyManager.EXTRA_STATE_RINGING)) {

                            activity.player.setPlayWhenReady(false);
                        }
                    }

                } catch (Exception e) {
                }

                return;

            default:

                try {

                    // Any failure, including a missing player, is caught and ignored, so the
                    // broadcast never crashes the screen.
                    if (activity.player.isPlaying()) {
                        activity.stopRadio();
                    }

                } catch (Exception e) {
                }
        }
    }
}
