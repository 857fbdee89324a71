/*
 * Finds the card, poster, star layout, rating and title of one movie card once, at creation, so
 * binding only sets content. Nothing is resized here, so the card keeps its layout size until a
 * binder changes it.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the views of row_list_movie. MovieAdapter2 variant 0 resizes the card and poster on every
 * bind, not in here.
 */
public final class StreamCardHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final TextView movieTitle;
    public final TextView rating;
    public final ImageHelperView image;
    public final LinearLayout starLayout;

    public StreamCardHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = (ImageHelperView) view.findViewById(R.id.iv_movie);
        this.starLayout = (LinearLayout) view.findViewById(R.id.ll_card_star);
        this.rating = (TextView) view.findViewById(R.id.tv_movie_rating);
        this.movieTitle = (TextView) view.findViewById(R.id.tv_movie_title);
    }
}
