/*
 * Holds the image, title, subtitle and container of one card row; any field read before it is
 * assigned is null.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card row holder. The constructor sets no fields, so its creator must assign them.
 */
public final class EpisodeRowHolder extends RecyclerView.ViewHolder {
    public ImageHelperView image;
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;

    public EpisodeRowHolder(View view) {
        super(view);
    }
}
