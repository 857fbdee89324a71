/*
 * Row holder for a poster image and its container; ActionClickListener casts to it and reads its
 * adapter position.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import cyrorio.player.bypass.material.ImageHelperView;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public ImageHelperView poster;
    public RelativeLayout container;

    public PosterViewHolder(View view) {
        super(view);
    }
}
