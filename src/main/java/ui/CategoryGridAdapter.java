/*
 * Binds each tile's name and a click handler that passes the tile's position at click time to
 * showInterstitialAd. The list is kept by reference, not copied, so the screen's changes to it
 * appear after the screen notifies the adapter.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import ads.AdManager;
import app.model.CategoryItem;
import app.ui.CatchUpCategoryHolder;
import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The category grid of the EPG and catch-up screens: one tile (row_cat_catch_up) with the name of
 * each CategoryItem. A tap goes through the screen's AdManager (the interstitial gate), which
 * then opens the category at that position.
 */
public final class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    public final AdManager adManager;

    public CategoryGridAdapter(Context context, ArrayList items, AdManager adManager) {
        this.context = context;
        this.items = items;
        this.adManager = adManager;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new CatchUpCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CatchUpCategoryHolder holder = (CatchUpCategoryHolder) viewHolder;
        holder.name.setText(((CategoryItem) items.get(position)).name);
        holder.container.setOnClickListener(view -> {
            // The position is read at click time, so a tile moved since binding still opens the
            // right category; -1 during removal is ignored.
            int at = holder.getBindingAdapterPosition();
            if (at >= 0) adManager.showInterstitialAd(at);
        });
    }

    @Override
    public final int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return items == null ? 0 : items.size();
    }
}
