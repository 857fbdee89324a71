/*
 * Looks up its three views once, at creation. The inflated layout must contain views with the
 * rl_setting, iv_setting and tv_setting ids, or the matching field is null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the notifications list (ListAdapter kind 2): the clickable row, its icon and its title.
 */
public final class NotificationHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout row;
    public final ImageView icon;
    public final TextView title;

    public NotificationHolder(View view) {
        super(view);
        this.row = view.findViewById(R.id.rl_setting);
        this.icon = view.findViewById(R.id.iv_setting);
        this.title = view.findViewById(R.id.tv_setting);
    }
}
