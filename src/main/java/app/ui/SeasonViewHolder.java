/*
 * Holds the season name text and its enclosing layout for one season row, both found once when the
 * holder is created.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView seasonName;
    public final RelativeLayout seasonLayout;

    public SeasonViewHolder(View view) {
        super(view);
        this.seasonName = view.findViewById(R.id.tv_season_name);
        this.seasonLayout = view.findViewById(R.id.rl_season);
    }
}
