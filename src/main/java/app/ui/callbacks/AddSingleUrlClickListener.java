/*
 * Handles taps on the add-single-URL screen, choosing the behaviour by an action code fixed at
 * construction. Code 0 validates the name and URL fields and starts a LoadTask with them. Any
 * other code records the login type and returns to the single-stream screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.SingleStreamActivity;
import app.util.PlayerUtils;

public final class AddSingleUrlClickListener implements View.OnClickListener {

    /**
     * 0 selects validate-and-load; every other value selects navigation.
     */
    public final int action;
    public final AddSingleURLActivity activity;

    public AddSingleUrlClickListener(final AddSingleURLActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                // Errors from an earlier tap are cleared first, so a field corrected since then
                // stops showing its message.
                activity.nameInput.setError(null);
                activity.urlInput.setError(null);

                String name = activity.nameInput.getText().toString().trim();
                String url = activity.urlInput.getText().toString().trim();

                // Name is checked before URL, so with both blank only the name field is flagged
                // and focused. Trimming makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(name)) {
                    activity.nameInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                    activity.nameInput.requestFocus();
                } else if (TextUtils.isEmpty(url)) {
                    activity.urlInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                    activity.urlInput.requestFocus();
                } else {
                    new LoadTask(activity, name, url).start();
                }
                break;

            default:
                activity.store.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }
}
