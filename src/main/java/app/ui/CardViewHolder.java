/*
 * Holds a card row's container, icon and title views; the constructor leaves all three null, so
 * the creator must assign them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView icon;
    public TextView title;

    public CardViewHolder(View v) {
        super(v);
    }
}
