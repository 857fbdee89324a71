/*
 * Dialog button handler for the launcher screen. Mode 0 closes the launcher activity, and any
 * other mode moves on through routeToNextScreen. The clicked button index is ignored.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import cyrorio.player.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction, so each button behaviour needs its own listener.
     */
    public final int mode;

    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity launcherActivity, int i) {
        this.mode = i;
        this.activity = launcherActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LauncherActivity launcherActivity = this.activity;
        switch (this.mode) {
            case 0:
                launcherActivity.finish();
                return;
            default:
                launcherActivity.routeToNextScreen();
                return;
        }
    }
}
