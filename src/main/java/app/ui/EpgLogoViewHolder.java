package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import z4.z0_2;

public final class EpgLogoViewHolder extends z0_2 {
    public ImageView logo;
    public TextView title;

    /**
     * The logo and title fields stay null until EpgLogoAdapter assigns them after construction.
     */
    public EpgLogoViewHolder(View v) {
        super(v);
    }
}
