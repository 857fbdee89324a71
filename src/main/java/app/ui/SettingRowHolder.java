/*
 * Holds the row layout, label and icon of one settings row. All three are null until assigned, so
 * they must be set before the first bind reads them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the settings grid row of MixedListAdapter (kind 3, row_list_setting). The adapter looks the views up and assigns them right after construction.
 */
public final class SettingRowHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rowLayout;
    public TextView labelText;
    public ImageView iconImage;

    public SettingRowHolder(View view) {
        super(view);
    }
}
