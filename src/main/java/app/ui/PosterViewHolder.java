package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import z4.z0_2;
import cyrorio.player.bypass.material.ImageHelperView;

public final class PosterViewHolder extends z0_2 {
    public ImageHelperView poster;
    public RelativeLayout container;

    /**
     * Fields are not bound here and stay null until assigned.
     */
    public PosterViewHolder(View view) {
        super(view);
    }
}
