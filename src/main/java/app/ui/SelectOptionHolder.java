/*
 * Finds its row, icon and title once at creation, using the same ids as NotificationHolder, so a
 * rebind only sets text, image and listener. A layout without one of those ids leaves that field
 * null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the sign-in choice list on SelectPlayerActivity (ListAdapter kind 3): the clickable row,
 * the option's icon and its title.
 */
public final class SelectOptionHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout row;
    public final ImageView icon;
    public final TextView title;

    public SelectOptionHolder(View view) {
        super(view);
        this.row = view.findViewById(R.id.rl_setting);
        this.icon = view.findViewById(R.id.iv_setting);
        this.title = view.findViewById(R.id.tv_setting);
    }
}
