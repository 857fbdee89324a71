/*
 * On click, starts the target screen with FLAG_ACTIVITY_CLEAR_TOP and an empty "from" extra, then
 * finishes the sign-in activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.activity.SelectPlayerActivity;
import cyrorio.player.activity.SignInDeviceActivity;
import cyrorio.player.activity.UsersListActivity;

/**
 * Both modes leave device sign-in and finish it. Mode 0 goes to the users list; other modes go
 * to the VPN screen.
 */
public final class DeviceSignInClickListener
        implements View.OnClickListener {

    public final SignInDeviceActivity activity;
    public final int mode;

    public DeviceSignInClickListener(SignInDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        SignInDeviceActivity activity = this.activity;

        switch (mode) {

            case 0: {
                if (SignInDeviceActivity.INITIAL_STATE == 0) {
                }
                Intent intent = new Intent(activity, UsersListActivity.class);
                // If the target activity is already in the task, CLEAR_TOP removes the activities
                // above it instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                // finish runs after startActivity, so sign-in is dropped from the back stack and
                // back does not return to it.
                activity.finish();
                return;
            }

            default: {
                if (SignInDeviceActivity.INITIAL_STATE == 0) {
                }
                // Reached for every mode except 0, with the same flag and extra as the users-list
                // branch.
                Intent intent = new Intent(activity, OpenVPNActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
