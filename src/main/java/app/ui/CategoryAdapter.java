/*
 * Shows a list of CategoryItem rows in a RecyclerView, inflating row_category and making either
 * the TV or the mobile text view visible depending on whether DeviceUtils reports a TV box. The
 * adapter keeps a selectedPosition that onBindViewHolder uses to colour the selected row, and both
 * setSelectedPosition and selectCategory redraw every row after changing it. Taps go to a
 * RowClickListener of type 0, which updates selectedPosition and reports the category's index in
 * allItems to the CategorySelectListener. Focus changes go to a CategoryFocusListener that reads
 * the same selectedPosition to restore colours.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

import cyrorio.player.R;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.common.PathUtils;
import app.model.CategoryItem;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final CategorySelectListener listener;
    /**
     * Rows currently shown; starts as the same list object as allItems, and getItemCount, binding
     * and selectCategory all index into it.
     */
    public List items;
    /**
     * Unfiltered list, searched by id in RowClickListener so the listener receives a position in
     * the full list rather than in items.
     */
    public final List allItems;
    public CategoryFilter filter;
    /**
     * -1 means no row is selected, since no bound position is negative.
     */
    public int selectedPosition = -1;
    /**
     * Boxed Boolean; onBindViewHolder tests it with Boolean.TRUE.equals, so a null would count as
     * not a TV box.
     */
    public final Boolean isTvBox;

    public CategoryAdapter(Context context, List items, CategorySelectListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Creates the CategoryFilter on first call and returns that same instance on later calls.
     */
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CategoryFilter(this, 1);
        }
        return this.filter;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the first row whose id equals categoryId; if none matches, selectedPosition keeps
     * its old value but every row is still redrawn. categoryId must not be null, since equals is
     * called on it.
     */
    public final void selectCategory(String categoryId) {
        for (int i = 0; i < this.items.size(); i++) {
            if (categoryId.equals(((CategoryItem) this.items.get(i)).id)) {
                this.selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder playlistHolder = (CategoryViewHolder) holder;
        CategoryItem categoryItem = (CategoryItem) this.items.get(position);
        // Only one of the two text views is visible per row, but both get text, listener and
        // colours so whichever is shown is complete.
        boolean isTvBox = Boolean.TRUE.equals(this.isTvBox);
        TextView textView = playlistHolder.tvText;
        TextView mobileTextView = playlistHolder.mobileText;
        textView.setVisibility(isTvBox ? View.VISIBLE : View.GONE);
        mobileTextView.setVisibility(!isTvBox ? View.VISIBLE : View.GONE);

        String categoryName = categoryItem.name;
        // An empty name is shown as "Uncategorized"; a null name would throw on isEmpty.
        textView.setText(categoryName.isEmpty() ? "Uncategorized" : categoryName);
        mobileTextView.setText(categoryName.isEmpty() ? "Uncategorized" : categoryName);

        // One listener serves both text views and captures this bind's position and item.
        RowClickListener rowClickListener = new RowClickListener(this, position, categoryItem);
        textView.setOnClickListener(rowClickListener);
        mobileTextView.setOnClickListener(rowClickListener);

        Context context;
        // The selected row gets the fixed select colour; other rows get the cat_focus_text state
        // list, whose colour can follow the view's state.
        if (this.selectedPosition == position) {
            context = this.context;
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_select));
            mobileTextView.setTextColor(ContextCompat.getColor(context, R.color.color_select));
        } else {
            context = this.context;
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.cat_focus_text));
            mobileTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.cat_focus_text));
        }

        // Replaced on each bind so the focus listener holds the current position; its colours must
        // match the ones set above because it restores them when focus leaves.
        playlistHolder.itemView.setOnFocusChangeListener(new CategoryFocusListener(this, playlistHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = PathUtils.inflate(viewGroup, R.layout.row_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }
}
