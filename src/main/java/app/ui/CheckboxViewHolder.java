/*
 * Looks up a checkbox row's label, icon and row layout once, when the holder is built, so binding
 * code can reach them directly instead of searching the view tree each time.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkboxIcon;
    public final TextView checkboxLabel;
    public final RelativeLayout checkboxRow;

    public CheckboxViewHolder(View view) {
        super(view);

        this.checkboxLabel = view.findViewById(R.id.tv_checkbox);
        this.checkboxIcon = view.findViewById(R.id.iv_checkbox);
        this.checkboxRow = view.findViewById(R.id.rl_checkbox);
    }
}
