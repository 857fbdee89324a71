/*
 * Serves several screens, one per kind, with target as the screen. Kind 19 toasts the storage
 * permission answer in the movie details. Kind 27 reads a picked VPN config file into
 * OpenVPNActivity, taking its text and showing the file name. Kind 28 signs the playlist home out,
 * resets the login type and restarts at the users list. The remaining kinds only carry target for
 * adapters to read.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;

import app.dialog.ActionCallback;
import app.ui.callbacks.PlayerApiClient;
import app.ui.callbacks.VpnToastRunnable;
import cyrorio.player.R;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.OpenVPNActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.UsersListActivity;

/**
 * R8 merged callback; kind picks the role and target is the screen it serves. As an adapter's
 * listener (EPG one 22, EPG two 23, the ListAdapter hosts 25 and 26, radio 29, and the gallery and
 * category filter adapters) it only carries target, which the adapters' click handlers read. Kind
 * 19 is the storage permission result of the movie details, 27 the VPN config file picked in
 * OpenVPNActivity, 28 the playlist home's logout. Kind 11 is an analytics event holding the event
 * time (target) and the decoder counters (extra).
 */
public final class ScreenCallback implements ActivityResultCallback, ActionCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Used where only target is needed; extra stays null.
     */
    public ScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
    }

    public ScreenCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 19: {
                // As in the playlist screen: the user taps download again once it is granted.
                DetailsMovieActivity activity = (DetailsMovieActivity) this.target;
                // A null or false result shows the cannot-use-features text; only an explicit TRUE
                // shows the granted text.
                Toast.makeText(activity,
                        Boolean.TRUE.equals(result) ? "Permission granted"
                                : activity.getResources().getString(R.string.err_cannot_use_features),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            case 27: {
                OpenVPNActivity activity = (OpenVPNActivity) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled pick changes nothing.
                if (activityResult == null || activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
                    return;
                }
                Uri uri = activityResult.getData().getData();
                try {
                    // A picked file with no URI is treated like an empty file and reported as a
                    // failure.
                    String text = uri == null ? "" : activity.readContentUri(uri);
                    // An empty config is refused, so configText keeps its previous value.
                    if (text.isEmpty()) {
                        activity.runOnUiThread(new VpnToastRunnable(activity, 1));
                        return;
                    }
                    // The file's text is the config used on connect; the label shows the file.
                    activity.configText = text;
                    activity.browseLabel.setText(uri.getLastPathSegment());
                    activity.runOnUiThread(new VpnToastRunnable(activity, 0));
                } catch (IOException | RuntimeException e) {
                    activity.runOnUiThread(new VpnToastRunnable(activity, 1));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 28: the playlist home signs out. The stored login type goes back to "none", so the next
     * start shows the sign-in choice, and the users list opens in a new task.
     */
    @Override
    public final void onLogout() {
        PlaylistActivity activity = (PlaylistActivity) this.target;
        PlayerApiClient store = activity.accountManager;
        store.setLoginType("none");
        Intent intent = new Intent(activity, UsersListActivity.class);
        // NEW_TASK with CLEAR_TASK removes the whole back stack, so back from the users list
        // cannot return to the signed-out home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        activity.startActivity(intent);
        // The activity is finished after starting the users list; with the task cleared it would
        // go anyway.
        activity.finish();
    }
}
