/*
 * Turns the outcome of a playlist reload into the next screen. onStart opens the welcome dialog,
 * and onPlaylistAdded closes it before deciding. An error status or an empty item list stops with
 * a message. A success writes the sign-in state and replaces the users list with the playlist
 * home. The profile to sign in with is matched among the users list's own items by type "playlist"
 * and name.
 */
package app.playlist;

import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import app.dialog.WelcomeDialog;
import app.model.UserProfile;
import app.ui.callbacks.PlayerApiClient;
import cyrorio.player.R;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.bypass.material.Toasty;
import listeners.TaskListener;

/**
 * Result of reloading a saved M3U playlist from the users list: the welcome dialog shows while it
 * loads; a playlist with entries signs the profile in (its id, login type "playlist" and name) and
 * opens the playlist home; an empty one shows the no-data message and a failed one its message.
 * A finishing screen is left alone. editMode is kept as the caller gives it; the reloaded profile
 * is already saved.
 */
public final class PlaylistLoadCallback implements TaskListener {

    public final boolean editMode;
    public final UsersListActivity activity;
    public final WelcomeDialog dialog;
    public final String name;

    public PlaylistLoadCallback(boolean editMode, UsersListActivity activity, WelcomeDialog dialog, String name) {
        this.editMode = editMode;
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onPlaylistAdded(String status, String message, ArrayList items) {
        if (activity.isFinishing()) return;
        // Checked first so that a dialog that is already closed is not dismissed again.
        if (dialog.isShowing()) dialog.dismiss();
        if (!"1".equals(status)) {
            Toasty.makeText(activity, message, Toasty.ERROR);
            return;
        }
        if (items.isEmpty()) {
            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), Toasty.ERROR);
            return;
        }
        PlayerApiClient prefs = new PlayerApiClient(activity, 21);
        // Only the first matching profile is used. With no match no playlist id is saved, yet the
        // login still goes ahead.
        for (Object o : activity.items) {
            UserProfile profile = (UserProfile) o;
            if ("playlist".equals(profile.type) && profile.name.equals(name)) {
                prefs.savePlaylist(profile.id);
                break;
            }
        }
        // Login type "playlist" makes ThemeResolver.getHomeActivity pick PlaylistActivity as the
        // home later.
        prefs.setLoginType("playlist");
        prefs.setCurrentName(name);
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        // CLEAR_TOP closes anything above an existing playlist home, and finish removes the users
        // list.
        activity.startActivity(new Intent(activity, PlaylistActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
