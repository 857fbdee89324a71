/*
 * Holds the views of one row_category row: a text view and an indicator for the mobile layout and
 * a matching pair for the TV layout, looked up once when the holder is created so binding need not
 * search the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView mobileText;
    public final View mobileIndicator;
    public final TextView tvText;
    public final View tvIndicator;

    public CategoryViewHolder(View view) {
        super(view);
        this.mobileText = view.findViewById(R.id.tv_cat_mob);
        this.mobileIndicator = view.findViewById(R.id.vw_cat_mob);
        this.tvText = view.findViewById(R.id.tv_cat_tv);
        this.tvIndicator = view.findViewById(R.id.vw_cat_tv);
    }
}
