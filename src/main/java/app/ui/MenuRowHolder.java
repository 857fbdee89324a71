/*
 * Holds the row layout, label and icon of one menu row. All three are null until assigned, so they
 * must be set before the first bind reads them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the account menu row of MixedListAdapter (kind 2, row_list_menu). The adapter looks the views up and assigns them right after construction.
 */
public final class MenuRowHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rowLayout;
    public TextView labelText;
    public ImageView iconImage;

    public MenuRowHolder(View view) {
        super(view);
    }
}
