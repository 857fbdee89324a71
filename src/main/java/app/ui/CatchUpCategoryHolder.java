/*
 * Holds one catch-up category row for a RecyclerView. It finds the name text, the icon and the
 * container by id once, when the holder is built, so each bind can use them directly.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class CatchUpCategoryHolder extends RecyclerView.ViewHolder {
    public final ImageView catchUpIcon;
    public final RelativeLayout container;
    public final TextView name;

    public CatchUpCategoryHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.tv_cat);
        this.catchUpIcon = (ImageView) view.findViewById(R.id.iv_catch_up);
        this.container = (RelativeLayout) view.findViewById(R.id.rl_cat);
    }
}
