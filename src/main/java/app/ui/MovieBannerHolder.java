/*
 * Holds the views of one banner card, found once by id, for the stream and series cases of
 * MixedListAdapter: the clickable card, two images that both receive the cover, the title, and a
 * star row that is hidden for empty ratings.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieBannerHolder extends RecyclerView.ViewHolder
{
    public final View cardView;
    public final ImageHelperView posterImage;
    public final ImageHelperView backdropImage;
    public final TextView titleText;
    public final LinearLayout starsLayout;
    public final TextView ratingText;
    
    public MovieBannerHolder(final View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = (ImageHelperView)view.findViewById(R.id.iv_movie);
        // The second image view is loaded with the same URL as posterImage.
        backdropImage = (ImageHelperView)view.findViewById(R.id.iv_home_post);
        titleText = (TextView)view.findViewById(R.id.tv_movie_title);
        starsLayout = (LinearLayout)view.findViewById(R.id.ll_card_star);
        ratingText = (TextView)view.findViewById(R.id.tv_movie_rating);
    }
}
