package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class CardViewHolder extends RecyclerViewHolder {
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
