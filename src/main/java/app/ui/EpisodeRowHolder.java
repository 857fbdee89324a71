package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.bypass.material.ImageHelperView;

/**
 * Card row holder. The constructor sets no fields, so its creator must assign them.
 */
public final class EpisodeRowHolder extends z4.z0_2 {
    public ImageHelperView image;
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;

    public EpisodeRowHolder(View view) {
        super(view);
    }
}
