/*
 * Keeps a row's clear text, icon and container, each looked up once by resource id when the holder
 * is built.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ClearItemHolder extends RecyclerView.ViewHolder {
   public final TextView clearText;
   public final ImageView iconView;
   public final RelativeLayout clearRow;

   /**
    * A view id absent from the row layout leaves its field null.
    */
   public ClearItemHolder(View v) {
      super(v);
      this.clearText = v.findViewById(R.id.tv_clear);
      this.iconView = v.findViewById(R.id.iv_icon);
      this.clearRow = v.findViewById(R.id.rl_clear);
   }
}
