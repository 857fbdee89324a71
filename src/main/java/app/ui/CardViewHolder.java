package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import z4.z0_2;

public final class CardViewHolder extends z0_2 {
    public RelativeLayout container;
    public ImageView icon;
    public TextView title;

    /**
     * The fields are left unset here, so the creator must assign them before the holder is bound.
     */
    public CardViewHolder(View v) {
        super(v);
    }
}
