package app.events;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback;
import app.dialog.CompletionCallback;
import app.dialog.CompletionListener;
import app.data.LogoutTask;
import cyrorio.player.R;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.ui.RamadanActivity;

/**
 * One object serves all three callback interfaces. index steers only onDone.
 */
public final class RamadanCallback implements ActionCallback, CompletionListener, CompletionCallback {
    public final int index;
    public final RamadanActivity activity;

    public RamadanCallback(RamadanActivity ramadanActivity, int index) {
        this.index = index;
        this.activity = ramadanActivity;
    }

    // Reloads the section chosen by index once the dialog is confirmed.
    @Override
    public final void onDone() {
        int index = this.index;
        RamadanActivity ramadanActivity = this.activity;
        // Codes 1, 2 and 4 reload live TV, 5 and 6 reload movies, and 3, 7 and any other code
        // reload series. The listeners pass codes 2-7.
        switch (index) {
            case 1:
                ramadanActivity.loadLiveTv();
                return;
            case 2:
                ramadanActivity.loadLiveTv();
                return;
            case 3:
                ramadanActivity.loadSeries();
                return;
            case 4:
                ramadanActivity.loadLiveTv();
                return;
            case 5:
                ramadanActivity.loadMovies();
                return;
            case 6:
                ramadanActivity.loadMovies();
                return;
            default:
                ramadanActivity.loadSeries();
                return;
        }
    }

    @Override
    public final void onLogout() {
        RamadanActivity ramadanActivity = this.activity;
        Intent intent = new Intent(ramadanActivity, UsersListActivity.class);
        if (ramadanActivity.preferences.isLoggedIn()) {
            // The logout task is created and started while the session still exists, and
            // clearLogin runs only after it.
            new LogoutTask(ramadanActivity, 1).execute();
            ramadanActivity.preferences.clearLogin();
            // The user list starts a fresh task and the old back stack is dropped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start the user list and finish this activity. Only the "from" extra and
        // the flags differ.
        ramadanActivity.startActivity(intent);
        ramadanActivity.finish();
    }
}
