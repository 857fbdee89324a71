/*
 * Holds the views of one movie card and fixes the card and poster to the width and height given at
 * creation, so every card in a grid has the same size whatever its image.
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

/**
 * Card holder whose poster and card are forced to a size fixed when it is created.
 */
public final class SizedCardHolder extends RecyclerView.ViewHolder {
   public final View card;
   public final ImageHelperView poster;
   public final LinearLayout starBadge;
   public final TextView ratingText;
   public final TextView titleText;

   /**
    * Sizes are in pixels, as LayoutParams takes them; the rating and title views keep the sizes
    * from their layout.
    */
   public SizedCardHolder(View v, int cardWidth, int cardHeight) {
      super(v);
      this.card = v.findViewById(R.id.fd_movie_card);
      this.poster = v.findViewById(R.id.iv_movie);
      // The poster and the card share one params object, so both take exactly cardWidth by
      // cardHeight.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
      // Centre crop fills the fixed box without distorting posters of other shapes.
      this.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.poster.setLayoutParams(params);
      this.card.setLayoutParams(params);
      // The star badge, rating and title are only looked up here; showing or hiding them is left
      // to the code that binds the card.
      this.starBadge = v.findViewById(R.id.ll_card_star);
      this.ratingText = v.findViewById(R.id.tv_movie_rating);
      this.titleText = v.findViewById(R.id.tv_movie_title);
   }
}
