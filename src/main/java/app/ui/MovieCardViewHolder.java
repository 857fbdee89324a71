/*
 * Caches a movie card's title, poster, rating and star layout, found by id once when the holder is
 * built.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;

public final class MovieCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageHelperView poster;
    public final View card;
    public final TextView rating;
    public final LinearLayout starLayout;

    public MovieCardViewHolder(View card) {
        super(card);
        // Looked up by id inside the row view, so card can be a child view rather than the root
        // passed to super; a missing id leaves it null.
        this.card = card.findViewById(R.id.fd_movie_card);
        this.poster = card.findViewById(R.id.iv_movie);
        this.starLayout = card.findViewById(R.id.ll_card_star);
        this.rating = card.findViewById(R.id.tv_movie_rating);
        this.title = card.findViewById(R.id.tv_movie_title);
    }
}
