/*
 * Caches the views of one poster card in MovieAdapter. The adapter sizes cardView and posterImage,
 * sets titleText, and always hides ratingText.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieCardHolder extends RecyclerView.ViewHolder
{
    public final View cardView;
    public final ImageHelperView posterImage;
    public final TextView ratingText;
    public final TextView titleText;
    
    public MovieCardHolder(final View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = (ImageHelperView)view.findViewById(R.id.iv_movie);
        ratingText = (TextView)view.findViewById(R.id.tv_movie_rating);
        titleText = (TextView)view.findViewById(R.id.tv_movie_title);
    }
}
