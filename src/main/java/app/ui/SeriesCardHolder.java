/*
 * Looks up the card, photo and name once per inflated view, so binds only set data. The card view
 * is the one that gets the row's click listener.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card of the cast list on the movie details screen (ListAdapter kind 1): the photo and the name.
 */
public final class SeriesCardHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageHelperView image;
    public final TextView name;

    public SeriesCardHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = view.findViewById(R.id.iv_movie);
        this.name = view.findViewById(R.id.tv_movie_title);
    }
}
