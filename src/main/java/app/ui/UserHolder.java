/*
 * Holds one user-list row, finding the name text and its container layout by id once, when the
 * holder is created.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class UserHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout list;
    public final TextView name;

    public UserHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.tv_users_name);
        this.list = (RelativeLayout) view.findViewById(R.id.rl_users_list);
    }
}
