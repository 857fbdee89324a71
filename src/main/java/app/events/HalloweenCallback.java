/*
 * Answers the completion and logout callbacks of the home screen's dialogs in one class. kind
 * picks which catalogue onDone() loads, and onLogout() signs the user out and opens the user list.
 */
package app.events;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback;
import app.dialog.CompletionCallback;
import app.dialog.CompletionListener;
import cyrorio.player.R;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.ui.HalloweenActivity;

public final class HalloweenCallback implements CompletionListener, ActionCallback, CompletionCallback {
    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenCallback(HalloweenActivity halloweenActivity, int kind) {
        this.kind = kind;
        this.activity = halloweenActivity;
    }

    @Override
    public void onDone() {
        // Kinds 0, 2 and 3 reload live TV, 4 and 6 reload movies, and 5 plus every other value, 1
        // and 7 included, reload series.
        switch (this.kind) {
            case 0:
                this.activity.loadLiveTv();
                return;
            case 2:
                this.activity.loadLiveTv();
                return;
            case 3:
                this.activity.loadLiveTv();
                return;
            case 4:
                this.activity.loadMovies();
                return;
            case 5:
                this.activity.loadSeries();
                return;
            case 6:
                this.activity.loadMovies();
                return;
            default:
                this.activity.loadSeries();
                return;
        }
    }

    @Override
    public void onLogout() {
        HalloweenActivity halloweenActivity = this.activity;
        Intent intent = new Intent(halloweenActivity, UsersListActivity.class);
        // When logged in, the logout task starts before the stored login is cleared, the new-task
        // and clear-task flags drop the existing back stack, and "from" is empty. Otherwise "from"
        // is "app" and the back stack is kept.
        if (halloweenActivity.prefs.isLoggedIn()) {
            new app.data.LogoutTask(halloweenActivity, 1).execute();
            halloweenActivity.prefs.clearLogin();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(halloweenActivity, halloweenActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        halloweenActivity.startActivity(intent);
        // finish() follows startActivity() in both paths, so this screen never stays under the
        // user list.
        halloweenActivity.finish();
    }
}
