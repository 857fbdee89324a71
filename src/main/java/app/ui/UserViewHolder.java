/*
 * Holds the views of one users-list row: the name, an initial, a subtitle, a colour background
 * image view and two layouts, each found once by id when the holder is created. ItemClickListener
 * and ItemLongClickListener use it to read the row's current binding position.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout listContainer;
    public final TextView initial;
    public final TextView name;
    public final TextView subtitle;
    public final ImageHelperView colorBackground;
    public final RelativeLayout background;

    public UserViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.tv_users_list);
        initial = (TextView) view.findViewById(R.id.tv_users_logo);
        subtitle = (TextView) view.findViewById(R.id.tv_users_list_sub);
        colorBackground = (ImageHelperView) view.findViewById(R.id.iv_color_bg);
        background = (RelativeLayout) view.findViewById(R.id.rl_users_bg);
        listContainer = (RelativeLayout) view.findViewById(R.id.rl_users_list);
    }
}
