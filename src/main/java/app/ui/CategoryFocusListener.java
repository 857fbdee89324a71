/*
 * Restyles a category row when it gains or loses focus. On focus the row gets a blue background
 * and white text in both text views. On losing focus the background is cleared and the text colour
 * is reset the same way CategoryAdapter.onBindViewHolder colours it, by comparing the adapter's
 * current selectedPosition with the position captured at bind time.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.core.content.ContextCompat;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;
    public final int position;

    public CategoryFocusListener(CategoryAdapter adapter, CategoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CategoryAdapter categoryAdapter = this.adapter;
        Context context = categoryAdapter.context;
        CategoryViewHolder playlistHolder = this.holder;
        if (hasFocus) {
            playlistHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.ns_blue_200));
            playlistHolder.tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
            playlistHolder.mobileText.setTextColor(ContextCompat.getColor(context, R.color.white));
            return;
        }

        View view2 = playlistHolder.itemView;
        TextView textView = playlistHolder.mobileText;
        TextView textView2 = playlistHolder.tvText;
        // 0 is a fully transparent colour, which removes the focus highlight.
        view2.setBackgroundColor(0);
        // selectedPosition is read when focus leaves, so a selection made while the row was
        // focused gets the select colour.
        if (categoryAdapter.selectedPosition == this.position) {
            textView2.setTextColor(ContextCompat.getColor(context, R.color.color_select));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_select));
            return;
        }

        textView2.setTextColor(ContextCompat.getColorStateList(context, R.color.cat_focus_text));
        textView.setTextColor(ContextCompat.getColorStateList(context, R.color.cat_focus_text));
    }
}
