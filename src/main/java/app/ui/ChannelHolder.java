/*
 * Holds a channel row's number, logo, name and container views.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.bypass.material.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelHolder extends RecyclerView.ViewHolder {
   public TextView numText;
   public ImageHelperView logoView;
   public TextView nameText;
   public LinearLayout channelsList;

   /**
    * The constructor finds no views; every field stays null until whoever creates the holder
    * assigns it.
    */
   public ChannelHolder(View itemView) {
      super(itemView);
   }
}
