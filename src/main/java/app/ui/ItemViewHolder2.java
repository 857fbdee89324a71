/*
 * Holds a row's label, container and icon; the constructor assigns none of them, so each stays
 * null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public TextView label;
    public RelativeLayout container;
    public ImageView icon;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
