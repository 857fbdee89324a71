/*
 * Turns one account-menu choice into navigation. run() either starts the matching screen or, for
 * logout, opens a confirmation dialog that later calls onLogout on this same object. onLogout then
 * takes one of two paths. If an account is signed in, it clears the stored login and cached lists
 * and restarts the task at the users list. Otherwise it simply opens the users list.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.data.LogoutTask;
import app.dialog.ActionCallback;
import app.dialog.DialogHelper;
import app.ui.callbacks.PlayerApiClient;
import cyrorio.player.R;
import cyrorio.player.activity.CatchUpActivity;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.ProfileActivity;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.activity.UsersListActivity;

/**
 * An entry of the account menu, kind naming it: 1 profile, 2 logout (asks first; the answer is
 * onLogout), 3 settings, 4 downloads, 5 live with EPG, 6 catch-up, 7 multi-screen.
 */
public final class MenuAction implements Runnable, ActionCallback {
    public final Activity activity;
    public final int kind;

    public MenuAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind not matched below, including 7 and any out-of-range value, falls to the
        // multi-screen default.
        switch (kind) {
            case 1:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 2:
                // Passes this as the callback, so confirming the dialog leads to onLogout; nothing
                // is started here.
                DialogHelper.showLogoutDialog(activity, this);
                return;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, CategoriesActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, CatchUpActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
        }
    }

    /**
     * As on the homes: a signed-in account is signed out, its cached lists cleared and the task
     * replaced by the users list; otherwise the users list opens on top ("from" = "app").
     */
    @Override
    public final void onLogout() {
        PlayerApiClient settings = new PlayerApiClient(activity, 21);
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (settings.isLoggedIn()) {
            // Removes the cached panel lists and their sizes before the login itself is cleared.
            new LogoutTask(activity, 1).execute();
            settings.clearLogin();
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to screens of
            // the signed-out account.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // Finishing also covers the not-signed-in branch, where no flags clear the stack.
        activity.finish();
    }
}
