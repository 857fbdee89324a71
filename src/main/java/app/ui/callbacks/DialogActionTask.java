/*
 * Runnable the dialog screen uses to leave. Mode 0 opens the single-stream screen with CLEAR_TOP
 * and finishes the dialog; any other mode hands off to DialogActivity.startSelectPlayer.
 */
package app.ui.callbacks;

import android.content.Intent;

import cyrorio.player.activity.DialogActivity;
import cyrorio.player.activity.SingleStreamActivity;

public final class DialogActionTask
        implements Runnable {

    public final DialogActivity activity;
    public final int mode;

    public DialogActionTask(
            DialogActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        int mode = this.mode;

        DialogActivity activity =
                this.activity;

        switch (mode) {

            case 0:

                if (DialogActivity.DEFAULT_FLAG
                        == 0) {
                }

                activity.startActivity(
                        new Intent(
                                activity,
                                SingleStreamActivity.class)
                                .setFlags(
                                        Intent
                                                .FLAG_ACTIVITY_CLEAR_TOP));

                // Finishing after the start keeps the dialog out of the back stack under the
                // single-stream screen.
                activity.finish();

                return;

            default:

                // This path does not call finish here; closing the dialog, if it happens, is left
                // to startSelectPlayer.
                DialogActivity.startSelectPlayer(activity);
        }
    }
}
