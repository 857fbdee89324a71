/*
 * Runnable whose kind picks one of two actions on target, with first and second cast to String.
 * Kind 6 needs a LauncherActivity as target. Every other kind is handled as the clear-data case
 * and needs a SettingClearDataActivity, or the cast throws ClassCastException when run.
 */
package handlers;

import androidx.appcompat.app.AlertDialog;

import app.ui.callbacks.LauncherDialogClickListener;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.activity.SettingClearDataActivity;
import cyrorio.player.bypass.material.Toasty;

/**
 * R8 merged runnable; kind picks the role, target the screen, first and second its two values.
 * Kind 6 shows the launcher's message (first is the title, second the text, e.g. no internet) with
 * Exit, which closes the app, and OK, which goes on to the next screen. Kind 8 clears one stored
 * list of the signed-in profile (first is the table, second the entry's title) once the clear-data
 * screen's progress dialog has shown for a moment.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public UiRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                LauncherActivity activity = (LauncherActivity) this.target;
                // A dialog needs a live activity window, so nothing is shown once the launcher is
                // finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // The dialog cannot be cancelled, so back or a touch outside does not close it.
                // The user has to pick Exit (listener code 0) or OK (code 1).
                new AlertDialog.Builder(activity)
                        .setTitle((String) this.first)
                        .setMessage((String) this.second)
                        .setCancelable(false)
                        .setNegativeButton("Exit", new LauncherDialogClickListener(activity, 0))
                        .setPositiveButton(android.R.string.ok, new LauncherDialogClickListener(activity, 1))
                        .show();
                return;
            }
            default: {
                SettingClearDataActivity activity = (SettingClearDataActivity) this.target;
                // The table is cleared on whatever thread runs this, before the dialog is
                // dismissed, so the success message appears only after the clear returns.
                activity.dataSource.clearTable((String) this.first);
                activity.progressDialog.dismiss();
                // second is shown as the success text.
                Toasty.makeText(activity, (String) this.second, Toasty.SUCCESS);
                return;
            }
        }
    }
}
