/*
 * Carries out what a VUI home dialog confirms. onDone starts one of the activity's three section
 * loads, and onLogout moves the user to UsersListActivity.
 */
package app.events;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback;
import app.dialog.CompletionCallback;
import app.dialog.CompletionListener;
import cyrorio.player.R;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.ui.VUIActivity;

/**
 * One object serves as the VUI home's no-data, reload-confirmation and logout callback; kind
 * affects only onDone. Kinds 0, 6 and 7 load live TV, 3 and 5 movies, and 2, 4 and any other kind
 * series. Kind 1 comes only with the logout dialog.
 */
public final class VuiActionListener implements CompletionListener, ActionCallback, CompletionCallback {
    public final int kind;
    public final VUIActivity activity;

    public VuiActionListener(VUIActivity vuiActivity, int kind) {
        this.kind = kind;
        this.activity = vuiActivity;
    }

    @Override
    public void onDone() {
        // Example: the reload dialog built with kind 6 runs loadLiveTv, and one built with kind 4
        // falls to default and runs loadSeries.
        switch (this.kind) {
            case 0:
            case 6:
            case 7:
                this.activity.loadLiveTv();
                return;
            case 3:
            case 5:
                this.activity.loadMovies();
                return;
            default:
                this.activity.loadSeries();
        }
    }

    /**
     * When logged in, the login is cleared, the task stack is replaced, "from" is empty and a
     * toast is shown. Otherwise "from" is "app" and the back stack is kept. This activity finishes
     * either way.
     */
    @Override
    public void onLogout() {
        VUIActivity vuiActivity = this.activity;
        Intent intent = new Intent(vuiActivity, UsersListActivity.class);
        if (vuiActivity.prefs.isLoggedIn()) {
            // The logout request is started before the local login is cleared.
            new app.data.LogoutTask(vuiActivity, 1).execute();
            vuiActivity.prefs.clearLogin();
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back cannot
            // return to the logged-in home.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(vuiActivity, vuiActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        vuiActivity.startActivity(intent);
        // finish runs in both branches, so this home is never left under the users list.
        vuiActivity.finish();
    }
}
