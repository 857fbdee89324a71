/*
 * Opens the screen for the VOD category in the tapped row: type 0 starts MovieActivity with
 * pageType "online", and any other type starts SeriesActivity. Both pass the category's id as the
 * cat_id extra, taken from the adapter's items at the holder's position.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cyrorio.player.activity.MovieActivity;
import cyrorio.player.activity.SeriesActivity;
import app.model.VodCategory;

public final class CategoryOpenListener implements View.OnClickListener {
    public final int type;
    public final VodCategoryAdapter adapter;
    public final NestedRowHolder holder;

    public CategoryOpenListener(VodCategoryAdapter adapter, NestedRowHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                VodCategoryAdapter adapter = this.adapter;
                Context context = (Context) adapter.context;
                Intent intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                // getBindingAdapterPosition gives the holder's position at tap time rather than a
                // position captured at bind time, so it follows rows that have moved.
                intent.putExtra("cat_id", ((VodCategory) adapter.items.get(holder.getBindingAdapterPosition())).id);
                context.startActivity(intent);
                return;
            default:
                VodCategoryAdapter adapter2 = this.adapter;
                Context context2 = (Context) adapter2.context;
                Intent intent2 = new Intent(context2, SeriesActivity.class);
                intent2.putExtra("cat_id", ((VodCategory) adapter2.items.get(holder.getBindingAdapterPosition())).id);
                context2.startActivity(intent2);
        }
    }
}
