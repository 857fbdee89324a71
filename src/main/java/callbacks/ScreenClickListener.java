/*
 * Handles clicks for several screens, one action per kind. Kind 14 opens the terms page in
 * WebActivity, kind 17 sends the users list to the player chooser to add a user, and kind 29 asks
 * the live TV fragment to start its download. Every other kind must have an Activity as target and
 * finishes it.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.SelectPlayerActivity;
import cyrorio.player.activity.UsersListActivity;
import cyrorio.player.activity.WebActivity;
import live.player.LiveTvFragment;
import cyrorio.player.bypass.utils.HostSettings;

/**
 * R8 merged click listener; kind picks the screen and the action. 14 opens the terms page from the
 * player chooser, 17 adds a user from the users list, 29 starts the live TV download; every other
 * kind is the back arrow of its screen and closes it.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14: {
                // The terms page opens in WebActivity with the same address and title as in the
                // settings.
                SelectPlayerActivity activity = (SelectPlayerActivity) this.target;
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", HostSettings.url("https://media-portal.example/public/terms"));
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                return;
            }
            case 17: {
                // A new user signs in through the player chooser; the users list leaves the back
                // stack.
                UsersListActivity activity = (UsersListActivity) this.target;
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP reuses an existing player chooser in the stack instead of stacking a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The empty "from" extra is the same value the logout path passes to the users
                // list.
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 29:
                ((LiveTvFragment) this.target).startDownload();
                return;
            // The back arrows: AboutUs 0, CatchUp 3, CatchUpEpg 4, CatchUpLive 5, Categories 6,
            // Download 7, EPGOne 8, Filter 9, Gallery 10, Notifications 11, NotificationsWeb 12,
            // Profile 13, Setting 15, SettingClearData 16, Web 18, FilterCategories 19.
            default:
                ((Activity) this.target).finish();
                // Any kind without its own case falls here, so a target that is not an Activity
                // would throw ClassCastException.
                return;
        }
    }
}
