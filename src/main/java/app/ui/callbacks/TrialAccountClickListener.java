/*
 * Click handler for the trial screen. Mode 0 returns to the user list and closes this screen. Any
 * other mode submits a trial request when a network is available and reports the result to a
 * TrialAccountCallback.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.loader.ActivationTask;
import cyrorio.player.R;
import cyrorio.player.activity.TrialAccountActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.utils.NetworkUtils;

public final class TrialAccountClickListener implements View.OnClickListener {

    public final int mode;

    public final TrialAccountActivity activity;

    public TrialAccountClickListener(TrialAccountActivity trialAccountActivity, int i) {
        this.mode = i;
        this.activity = trialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        TrialAccountActivity trialAccountActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = TrialAccountActivity.INITIAL_STATE;
                trialAccountActivity.getClass();
                Intent intent = new Intent(trialAccountActivity, UsersListActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing UsersListActivity in
                // the task comes forward with the activities above it cleared.
                intent.setFlags(67108864);
                trialAccountActivity.startActivity(intent);
                trialAccountActivity.finish();
                return;
            default:
                int i2 = TrialAccountActivity.INITIAL_STATE;
                // Offline, nothing is sent and a short toast (0 is Toast.LENGTH_SHORT) reports it.
                // Online, the request is built from the screen's default name and three empty
                // values and runs on a new ActivationTask.
                if (NetworkUtils.isConnected(trialAccountActivity)) {
                    new ActivationTask(new TrialAccountCallback(trialAccountActivity), trialAccountActivity.apiClient.buildRequest("add_trial", trialAccountActivity.defaultName, "", "", "")).start();
                    return;
                } else {
                    Toast.makeText(trialAccountActivity, trialAccountActivity.getString(R.string.err_internet_not_connected), 0).show();
                    return;
                }
        }
    }
}
