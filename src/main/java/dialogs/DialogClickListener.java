/*
 * Click listener that ends the whole app from a DialogActivity notice: it closes the dialog on
 * screen and then finishes every activity of the task.
 */
package dialogs;

import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.DialogActivity;

/**
 * Buttons of the blocking notices on DialogActivity (code 0/1 developer mode, 2/3 VPN, 5/6
 * maintenance: close icon / cancel button). Each closes the notice and the app, since the app
 * cannot go on while the notice's cause is there.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final DialogActivity activity;
    public final int code;

    public DialogClickListener(DialogActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it does not outlive the window
        // it is attached to.
        DialogHelper.dismissDialog();
        // finishAffinity closes this activity and every one below it in the same task, so there is
        // no earlier screen to go back to.
        activity.finishAffinity();
    }
}
