/*
 * Finds every view a banner row binds in one pass at creation: the card, the poster, a second
 * backdrop image, the title, and the rating with its star layout. Binders then only set data and
 * listeners. A missing id in the layout leaves that field null.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the movie (stream) banner rows of MixedListAdapter, kind 0. Same views as
 * MovieBannerHolder, from row_list_movie_banner.
 */
public final class StreamBannerHolder extends RecyclerView.ViewHolder {
    public final View cardView;
    public final ImageHelperView posterImage;
    public final ImageHelperView backdropImage;
    public final TextView titleText;
    public final LinearLayout starsLayout;
    public final TextView ratingText;

    public StreamBannerHolder(final View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = (ImageHelperView) view.findViewById(R.id.iv_movie);
        // The backdrop is a separate image view from the poster, so each one loads on its own.
        backdropImage = (ImageHelperView) view.findViewById(R.id.iv_home_post);
        titleText = (TextView) view.findViewById(R.id.tv_movie_title);
        starsLayout = (LinearLayout) view.findViewById(R.id.ll_card_star);
        ratingText = (TextView) view.findViewById(R.id.tv_movie_rating);
    }
}
