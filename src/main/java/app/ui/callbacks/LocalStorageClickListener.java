/*
 * Handles two LocalStorageActivity buttons, with action choosing the branch. Action 0 opens the
 * system picker for external-storage videos once the storage permission check passes. Any other
 * action clears the login type and returns to SelectPlayerActivity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import app.media.InstallerHelper;
import cyrorio.player.activity.LocalStorageActivity;
import cyrorio.player.activity.SelectPlayerActivity;

public final class LocalStorageClickListener implements View.OnClickListener {

    public final int action;
    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        LocalStorageActivity activity = this.activity;

        switch (action) {

            case 0:
                // When checkStoragePermission returns false, this click launches no picker.
                if (activity.checkStoragePermission()) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    );
                    // The picked video comes back through the activity's storageSettingsLauncher,
                    // not through this listener.
                    activity.storageSettingsLauncher.launch(intent);
                }
                break;

            default:
                new InstallerHelper(activity);
                SharedPreferences sp =
                        activity.getSharedPreferences(
                                "APPLICATION_ID_sp_streambox5",
                                Context.MODE_PRIVATE
                        );
                SharedPreferences.Editor editor = sp.edit();

                // Stores "none" under login_type in the APPLICATION_ID_sp_streambox5 preferences;
                // apply saves it in the background without blocking the click.
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                // SelectPlayerActivity in the task, and finish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");

                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
