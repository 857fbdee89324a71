/*
 * Holds the views of one movie card and makes both the poster image and the card a square of the
 * given size in pixels, with the image center-cropped to fill it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView image;

    public final View card;
    public final TextView title;
    public final LinearLayout starContainer;

    public MovieViewHolder(View view, int size) {
        super(view);
        this.card = view.findViewById(R.id.fd_movie_card);
        this.image = view.findViewById(R.id.iv_movie);
        this.title = view.findViewById(R.id.tv_movie_title);
        this.starContainer = view.findViewById(R.id.ll_card_star);

        // One LayoutParams instance is given to both views, so both become size by size; for
        // example a size of 300 gives a 300 by 300 poster and card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image.setLayoutParams(layoutParams);
        this.card.setLayoutParams(layoutParams);
    }
}
