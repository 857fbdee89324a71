package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import app.task.DispatchingCallback;
import app.ui.MultiTypeAdapter;
import cyrorio.player.R;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.activity.SignInActivity;
import cyrorio.player.activity.TrialAccountActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.NetworkUtils;
import cyrorio.player.bypass.utils.HostSettings;
import app.config.AppConfig;
import app.loader.ActivationTask;
import app.model.DnsEntry;
import app.util.PlayerUtils;

public final class SignInClickListener implements View.OnClickListener {
    public final int action;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity signInActivity, int action) {
        this.action = action;
        this.activity = signInActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignInActivity signInActivity = this.activity;
        switch (this.action) {
            case 0:
                // Earlier errors on these three fields are cleared first, because the focus choice
                // below reads getError to find the first failing field.
                signInActivity.userNameField.setError(null);
                signInActivity.passwordField.setError(null);
                signInActivity.anyNameField.setError(null);
                // A visibility of 8 is View.GONE.
                if (signInActivity.urlLayout.getVisibility() == 8) {
                    // Hidden URL field: fill it from the selected DNS entry
                    MultiTypeAdapter dnsAdapter = signInActivity.dnsAdapter;
                    // dnsAdapter.selected must be a valid index into its host list. An entry with
                    // an empty URL falls back to HostSettings.url of the built-in portal address.
                    String selectedUrl = ((DnsEntry) ((ArrayList) dnsAdapter.host).get(dnsAdapter.selected)).url;
                    signInActivity.urlField.setText(selectedUrl.isEmpty() ? HostSettings.url("https://portal.example") : selectedUrl);
                }
                String anyName = signInActivity.anyNameField.getText().toString();
                String userName = signInActivity.userNameField.getText().toString();
                String password = signInActivity.passwordField.getText().toString();
                // A space anywhere in the URL is removed, so "my host" becomes "myhost".
                String serverUrl = signInActivity.urlField.getText().toString().replace(" ", "");
                View focusView = null;
                boolean hasError = false;
                if (TextUtils.isEmpty(password)) {
                    signInActivity.passwordField.setError(PlayerUtils.highlightText(signInActivity.getString(R.string.err_cannot_empty)));
                    hasError = true;
                } else if (password.endsWith(" ")) {
                    signInActivity.passwordField.setError(PlayerUtils.highlightText(signInActivity.getString(R.string.err_pass_end_space)));
                    hasError = true;
                }
                if (TextUtils.isEmpty(userName)) {
                    signInActivity.userNameField.setError(PlayerUtils.highlightText(signInActivity.getString(R.string.err_cannot_empty)));
                    hasError = true;
                } else if (TextUtils.isEmpty(anyName)) {
                    signInActivity.anyNameField.setText(userName);
                }
                if (TextUtils.isEmpty(serverUrl)) {
                    signInActivity.urlField.setError(PlayerUtils.highlightText(signInActivity.getString(R.string.err_cannot_empty)));
                    hasError = true;
                }
                // Focus goes to the first field in error, checked in the order password, user
                // name, URL.
                if (hasError) {
                    if (signInActivity.passwordField.getError() != null) {
                        focusView = signInActivity.passwordField;
                    } else if (signInActivity.userNameField.getError() != null) {
                        focusView = signInActivity.userNameField;
                    } else if (signInActivity.urlField.getError() != null) {
                        focusView = signInActivity.urlField;
                    }
                }
                // The blacklist matches by case-insensitive substring, so an entry "abc" blocks
                // any URL that contains "ABC". A match forces an error and moves focus to the URL
                // field, even when the form was otherwise valid.
                if (!AppConfig.dnsBlacklist.isEmpty()) {
                    for (int index = 0; index < AppConfig.dnsBlacklist.size(); index++) {
                        if (serverUrl.toLowerCase().contains(((DnsEntry) AppConfig.dnsBlacklist.get(index)).url.toLowerCase())) {
                            Toasty.makeText(signInActivity, "Blacklist", Toasty.ERROR);
                            focusView = signInActivity.urlField;
                            hasError = true;
                            break;
                        }
                    }
                }
                // When there is an error, the method only moves focus. When there is none, a
                // missing connection shows a toast and stops before any request is made.
                if (!hasError || focusView == null) {
                    if (!NetworkUtils.isConnected(signInActivity)) {
                        Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_internet_not_connected), Toasty.ERROR);
                        return;
                    }
                    // The URL is read from the field again with spaces removed, so it matches
                    // serverUrl. The credentials are read again too and go through
                    // PlayerUtils.buildCredentialsBody.
                    new ActivationTask(new DispatchingCallback(signInActivity, 25), signInActivity.urlField.getText().toString().replace(" ", ""), PlayerUtils.buildCredentialsBody(signInActivity.userNameField.getText().toString(), signInActivity.passwordField.getText().toString())).start();
                    return;
                }
                focusView.requestFocus();
                return;
            case 1:
                signInActivity.getClass();
                Intent intent = new Intent(signInActivity, UsersListActivity.class);
                // finish takes the sign-in screen off the back stack after each of the three
                // screen switches.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInActivity.startActivity(intent);
                signInActivity.finish();
                return;
            case 2:
                signInActivity.getClass();
                Intent intent2 = new Intent(signInActivity, OpenVPNActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInActivity.startActivity(intent2);
                signInActivity.finish();
                return;
            default:
                signInActivity.getClass();
                Intent intent3 = new Intent(signInActivity, TrialAccountActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInActivity.startActivity(intent3);
                signInActivity.finish();
                return;
        }
    }
}
