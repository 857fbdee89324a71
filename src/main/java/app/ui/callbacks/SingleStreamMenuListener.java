/*
 * Each instance is bound to one menu entry of the single-stream screen. Cases 0 to 3 open a screen
 * on top and keep this one in the back stack. The logout path resets the stored login type and
 * returns to player selection.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.SelectPlayerActivity;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.activity.SingleStreamActivity;

import app.media.InstallerHelper;

/**
 * Menu actions of the single-stream screen: 0 settings, 1 notifications, 2 downloads, 3 add a URL, and any
 * other mode logs out.
 */
public final class SingleStreamMenuListener
        implements View.OnClickListener {

    public final SingleStreamActivity activity;
    public final int mode;

    public SingleStreamMenuListener(
            SingleStreamActivity activity,
            int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        SingleStreamActivity activity = this.activity;

        switch (mode) {

            case 0:

                if (SingleStreamActivity.INITIAL_STATE == 0) {
                }

                activity.startActivity(
                        new Intent(
                                activity,
                                SettingActivity.class));

                return;

            case 1:

                if (SingleStreamActivity.INITIAL_STATE == 0) {
                }

                activity.startActivity(
                        new Intent(
                                activity,
                                NotificationsActivity.class));

                return;

            case 2:

                if (SingleStreamActivity.INITIAL_STATE == 0) {
                }

                activity.startActivity(
                        new Intent(
                                activity,
                                DownloadActivity.class));

                return;

            case 3:

                // ll_url_add opens the add-URL screen; back returns to this list.
                activity.startActivity(
                        new Intent(
                                activity,
                                AddSingleURLActivity.class));

                return;

            // Logout writes "none" to the login_type key that SearchResultItemListener reads, and
            // "none" is also that key's default there, so later searches open movie details
            // instead of playing directly.
            default:

                if (SingleStreamActivity.INITIAL_STATE == 0) {
                }

                new InstallerHelper(
                        activity);

                SharedPreferences.Editor editor =
                        activity.getSharedPreferences(
                                "APPLICATION_ID_sp_streambox5",
                                0).edit();

                editor.putString(
                        "login_type",
                        "none");

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen already reads "none".
                editor.apply();

                Intent intent =
                        new Intent(
                                activity,
                                SelectPlayerActivity.class);

                // CLEAR_TOP together with the finish below removes this screen, so back does not
                // return to the logged-out list.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra(
                        "from",
                        "");

                activity.startActivity(intent);

                activity.finish();
        }
    }
}
