/*
 * Handles the sign-in-by-code screen: action 0 checks the entered code and starts an activation
 * request on a background thread, and any other action goes to the user list and closes this
 * screen. The entry field, the progress dialog and the MAC address all come from the shared
 * SignInCodeActivity. The progress dialog is shown before each thread starts.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cyrorio.player.R;
import cyrorio.player.activity.SignInCodeActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.utils.NetworkUtils;
import cyrorio.player.bypass.utils.HostSettings;
import app.util.PlayerUtils;

public final class SignInCodeClickListener implements View.OnClickListener {

    public final int action;

    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0: {
                View focusView = null;
                // Clears the previous error first, so a corrected entry does not keep showing the
                // old message.
                activity.userNameField.setError(null);
                String code = activity.userNameField.getText().toString();
                boolean cancel;
                // An empty code puts the error on the field and moves focus there, and no request
                // is made.
                if (TextUtils.isEmpty(code)) {
                    activity.userNameField.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                    focusView = activity.userNameField;
                    cancel = true;
                } else {
                    cancel = false;
                }
                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else if (code.equals("1111")) {
                    // This code activates the device by its MAC address instead of a user code
                    if (!NetworkUtils.isConnected(activity)) {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // ActivationCodeTask mode 1 gets a full URL with the MAC address appended,
                        // while mode 0 below gets the typed code itself plus the MAC address.
                        activity.progressDialog.show();
                        String macAddress = activity.getMacAddress();
                        String url = HostSettings.url("https://activation.example/activate1?m=") + macAddress;
                        new Thread(new ActivationCodeTask(activity, url, macAddress, 1)).start();
                    }
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected),
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog.show();
                    String userCode = activity.userNameField.getText().toString();
                    String macAddress = activity.getMacAddress();
                    new Thread(new ActivationCodeTask(activity, userCode, macAddress, 0)).start();
                }
                break;
            }

            default: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing user list instance,
                // and finish() then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
