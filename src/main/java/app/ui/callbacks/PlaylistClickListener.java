/*
 * One click listener for the playlist home screen: the action number chosen at construction
 * decides which screen opens, or whether the logout dialog shows. Actions 0 to 4 open
 * notifications, downloads, the logout dialog, settings and multi-screen. Action 5 opens live TV,
 * and any other value opens movies, both with pageType "playlist".
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogHelper;
import cyrorio.player.activity.DownloadActivity;
import cyrorio.player.activity.LiveTvActivity;
import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.MultipleScreenActivity;
import cyrorio.player.activity.NotificationsActivity;
import cyrorio.player.activity.PlaylistActivity;
import cyrorio.player.activity.SettingActivity;
import callbacks.ScreenCallback;

public final class PlaylistClickListener implements View.OnClickListener {

    /**
     * Any value above 5, or any negative value, falls to the movie screen, so every code opens
     * something.
     */
    public final int action;

    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;

            case 2:
                // The logout dialog is handed a ScreenCallback built with this activity and code
                // 28.
                DialogHelper.showLogoutDialog(activity, new ScreenCallback(activity, 28));
                break;

            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;

            case 4:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                break;

            case 5: {
                Intent intent = new Intent(activity, LiveTvActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                break;
            }

            default: {
                Intent intent = new Intent(activity, MovieActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                break;
            }
        }
    }
}
