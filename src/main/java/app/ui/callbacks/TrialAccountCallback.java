/*
 * Applies the outcome of the trial-account request to the trial screen. onStart shows the progress
 * dialog, and onResponse dismisses it. When the first value is "1", it sets login mode off for a
 * second value of "1", on for "2", or otherwise hides the add controls and shows the stored trial
 * note, and it then shows the third value as the message. Any other first value only shows a
 * server-not-connected toast.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;

import app.listener.ResponseCallback;
import androidx.core.content.ContextCompat;
import cyrorio.player.R;
import cyrorio.player.activity.TrialAccountActivity;
import cyrorio.player.bypass.material.Toasty;

public final class TrialAccountCallback implements ResponseCallback {
    public final TrialAccountActivity activity;

    public TrialAccountCallback(TrialAccountActivity trialAccountActivity) {
        this.activity = trialAccountActivity;
    }

    @Override
    public void onResponse(String str, String str2, String str3) {
        TrialAccountActivity trialAccountActivity = this.activity;
        // A finishing activity gets no updates, and its progress dialog is left showing.
        if (trialAccountActivity.isFinishing()) {
            return;
        }
        trialAccountActivity.progressDialog.dismiss();
        // str must be non-null because equals is called on it. str2 is null-checked through
        // getClass before its hash is taken.
        if (str.equals("1")) {
            str2.getClass();
            char match = '\uffff';
            // A string switch built from hashCode plus equals. 49 and 50 are the hash codes of "1"
            // and "2", and for any other value match keeps its initial value and the default
            // branch runs.
            switch (str2.hashCode()) {
                case 49:
                    if (str2.equals("1")) {
                        match = 0;
                    }
                    break;
                case 50:
                    if (str2.equals("2")) {
                        match = 1;
                    }
                    break;
            }
            switch (match) {
                case 0:
                    TrialAccountActivity.setLoginMode(trialAccountActivity, false);
                    trialAccountActivity.messageText.setTextColor(ContextCompat.getColor(trialAccountActivity, R.color.color_setting_5));
                    break;
                case 1:
                    TrialAccountActivity.setLoginMode(trialAccountActivity, true);
                    trialAccountActivity.messageText.setTextColor(ContextCompat.getColor(trialAccountActivity, R.color.color_setting_5));
                    break;
                default:
                    trialAccountActivity.loginText.setText("");
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    trialAccountActivity.addButtonContainer.setVisibility(8);
                    trialAccountActivity.noteText.setVisibility(0);
                    trialAccountActivity.noteText.setText(((SharedPreferences) trialAccountActivity.prefsHolder.preferences).getString("trial_note", ""));
                    trialAccountActivity.messageText.setTextColor(ContextCompat.getColor(trialAccountActivity, R.color.color_setting_1));
                    break;
            }
            trialAccountActivity.messageText.setText(str3);
            return;
        }
        Toasty.makeText(trialAccountActivity, trialAccountActivity.getString(R.string.err_server_not_connected), 0);
    }

    @Override
    public void onStart() {
        this.activity.progressDialog.show();
    }
}
