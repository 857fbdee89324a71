/*
 * Caches the season title and its clickable container once per inflated row; a layout without
 * either id leaves that field null.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a season tab of the series details screen (MultiTypeAdapter kind 3,
 * row_seasons_list): the season name and the clickable container.
 */
public final class SeasonHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View container;

    public SeasonHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.tv_season_name);
        this.container = view.findViewById(R.id.rl_season);
    }
}
