package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.recycler.RecyclerHolder;
import cyrorio.player.bypass.material.ImageHelperView;

public final class PosterViewHolder extends RecyclerHolder {
    public ImageHelperView poster;
    public RelativeLayout container;

    /**
     * Fields are not bound here and stay null until assigned.
     */
    public PosterViewHolder(View view) {
        super(view);
    }
}
