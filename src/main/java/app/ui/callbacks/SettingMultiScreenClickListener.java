/*
 * Serves the buttons of the multi-screen settings screen. Case 0 closes the activity, and every
 * other caseId opens the screen dialog through DialogHelper. It passes the dialog a
 * DispatchingCallback bound to the same activity with selector 24.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

import app.dialog.DialogHelper;
import app.task.DispatchingCallback;
import cyrorio.player.activity.SettingMultiScreenActivity;

/* Shared click listener for the multi-screen settings screen; caseId selects the action. */
public final class SettingMultiScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final SettingMultiScreenActivity target;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity settingMultiScreenActivity, int caseId) {
        this.caseId = caseId;
        this.target = settingMultiScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        // Only Activity methods are used on it, so the wider type is enough for both branches.
        Activity settingMultiScreenActivity = this.target;
        switch (caseId) {
            case 0:
                settingMultiScreenActivity.finish();
                return;
            default:
                DialogHelper.showScreenDialog(settingMultiScreenActivity, new DispatchingCallback(settingMultiScreenActivity, 24));
                return;
        }
    }
}
