package androidx.mediarouter.app;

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
 * R8 merged click listener; kind picks the screen and the action. Kinds 3, 5, 6, 10, 11, 13, 15
 * and 16 are the back arrows of their screens and close them; 14 opens the terms page from the
 * player chooser, 17 adds a user from the users list, 29 starts the live TV download.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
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
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 29:
                ((LiveTvFragment) this.target).startDownload();
                return;
            // The back arrows: CatchUp 3, CatchUpLive 5, Categories 6, Gallery 10, Notifications
            // 11, Profile 13, Setting 15, SettingClearData 16.
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
