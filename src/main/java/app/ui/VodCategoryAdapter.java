/*
 * Backs a RecyclerView whose kind is fixed by the constructor that runs; onCreateViewHolder and
 * onBindViewHolder switch on kind to pick the row layout, cast the item and attach a listener.
 * Each home row (kinds 2 and 4) nests a horizontal RecyclerView whose child adapter gets a link
 * back to this adapter and the row. Taps on those cards reach onItemClick and onItemLongClick with
 * both indexes. context is stored untyped and cast to Context wherever it is used.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.PathUtils;
import app.model.ActivationRequest;
import app.model.CatchUpItem;
import app.model.CategoryItem;
import app.model.SeriesItem;
import app.model.StreamItem;
import app.model.VodCategory;
import app.ui.callbacks.ActionClickListener2;
import app.ui.callbacks.MultiTaskRunner;
import callbacks.CatchUpClickListener;
import cyrorio.player.R;
import cyrorio.player.activity.DetailsMovieActivity;
import cyrorio.player.activity.DetailsSeriesActivity;
import cyrorio.player.bypass.utils.EncrypterUtils;
import cyrorio.player.bypass.utils.FormatUtils;
import callbacks.ScreenCallback;

/**
 * Adapter for several lists, kind fixed by the constructor: 0 the catch-up programmes of a channel
 * (CatchUpItem, host is the CatchUpClickListener of CatchUpEpgActivity), 1 the category filter
 * with check boxes (CategoryItem, listener the ScreenCallback of FilterCategoriesActivity), 2 and
 * 4 the home rows of movie and series categories (VodCategory, each row a horizontal list of its
 * items, as cards or, with banner set, as banners), 3 the accounts linked to this device
 * (ActivationRequest, listener the MultiTaskRunner of SignInDeviceActivity).
 */
public final class VodCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * Kind 0 takes this from the catch-up listener's activity; the other kinds take the Context
     * passed in.
     */
    public final Object context;
    public final List items;
    /**
     * host is set only by the kind 0 constructor and listener only by the kind 1 and kind 3
     * constructors; both are null otherwise.
     */
    public final Object host;
    public final Object listener;
    /** Kind 0: programme times in 12-hour form (PlayerApiClient.getTimeFormat). */
    public final boolean twelveHour;
    /** Kinds 2 and 4: rows of banners instead of cards. */
    public final boolean banner;

    public VodCategoryAdapter(boolean twelveHour, ArrayList items, CatchUpClickListener host) {
        this.kind = 0;
        // The activity is read through the listener, so host must not be null.
        this.context = host.activity;
        this.items = items;
        this.host = host;
        this.listener = null;
        this.twelveHour = twelveHour;
        this.banner = false;
    }

    public VodCategoryAdapter(Context context, ArrayList items, ScreenCallback listener) {
        this.kind = 1;
        this.context = context;
        this.items = items;
        this.host = null;
        this.listener = listener;
        this.twelveHour = false;
        this.banner = false;
    }

    /** Kind 3 (device accounts) with the screen's runner. */
    public VodCategoryAdapter(Context context, ArrayList items, MultiTaskRunner runner, int kind) {
        // kind is stored as given, not forced to 3; any value other than 0, 1 or 3 builds and
        // binds home rows from these items.
        this.kind = kind;
        this.context = context;
        this.items = items;
        this.host = null;
        this.listener = runner;
        this.twelveHour = false;
        this.banner = false;
    }

    /** Home rows: series false gives movie rows (kind 2), true series rows (kind 4). */
    public VodCategoryAdapter(Context context, ArrayList<VodCategory> items, boolean series, boolean banner) {
        this.kind = series ? 4 : 2;
        this.context = context;
        this.items = items;
        this.host = null;
        this.listener = null;
        this.twelveHour = false;
        this.banner = banner;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kinds 2 and 4, and any kind not listed, share the nested row layout in default.
        switch (kind) {
            case 0:
                return new EpgHolder(PathUtils.inflate(viewGroup, R.layout.row_tab_epg, viewGroup, false));
            case 1:
                return new CheckboxViewHolder(PathUtils.inflate(viewGroup, R.layout.row_category, viewGroup, false));
            case 3:
                return new UserHolder(PathUtils.inflate(viewGroup, R.layout.row_users_profile, viewGroup, false));
            default: {
                View view = PathUtils.inflate(viewGroup, R.layout.row_cat_catch_up, viewGroup, false);
                // The nested row's views are assigned after construction, and binding relies on
                // title, icon and recycler being set here.
                NestedRowHolder holder = new NestedRowHolder(view);
                holder.title = view.findViewById(R.id.tv_cat);
                holder.icon = view.findViewById(R.id.btn_download);
                holder.recycler = view.findViewById(R.id.rv_list);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            case 0: {
                EpgHolder holder = (EpgHolder) viewHolder;
                CatchUpItem item = (CatchUpItem) items.get(position);
                // Catch-up titles arrive Base64-encoded and are decoded for display.
                holder.epgTitle.setText(EncrypterUtils.decodeBase64(item.title));
                // Start and stop use the same 12- or 24-hour choice and are joined with " - ".
                holder.epgDate.setText(FormatUtils.getTimestamp(item.startTimestamp, twelveHour) + " - "
                        + FormatUtils.getTimestamp(item.stopTimestamp, twelveHour));
                // Only programmes with the archive flag 1 can be played; the others say so.
                boolean available = item.available == 1;
                holder.activeText.setVisibility(available ? View.VISIBLE : View.GONE);
                holder.noneText.setVisibility(available ? View.GONE : View.VISIBLE);
                // The row gets a new listener carrying this adapter and holder whether or not the
                // programme is available.
                holder.epgLayout.setOnClickListener(new ActionClickListener2(8, this, holder));
                return;
            }
            case 1: {
                CheckboxViewHolder holder = (CheckboxViewHolder) viewHolder;
                CategoryItem category = (CategoryItem) items.get(position);
                holder.checkboxLabel.setText(category.name);
                // The icon shows the checked flag as it was at bind time, so a change to checked
                // needs a rebind before it shows.
                holder.checkboxIcon.setImageResource(category.checked ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                // The listener receives the CategoryItem itself rather than a position.
                holder.checkboxRow.setOnClickListener(new ClickActionListener(this, category, holder, 0));
                return;
            }
            case 3: {
                UserHolder holder = (UserHolder) viewHolder;
                ActivationRequest request = (ActivationRequest) items.get(position);
                holder.name.setText(request.username);
                // The position is captured at bind time; if items change without a rebind, the
                // listener holds a stale index.
                holder.list.setOnClickListener(new RowClickListener(this, holder, position, 2));
                return;
            }
            default: {
                NestedRowHolder holder = (NestedRowHolder) viewHolder;
                VodCategory category = (VodCategory) items.get(position);
                holder.title.setText(category.name);
                holder.icon.setOnClickListener(new CategoryOpenListener(this, holder, kind == 2 ? 0 : 1));
                RecyclerView recycler = holder.recycler;
                // A new horizontal layout manager and child adapter are set on every bind, so a
                // recycled row never keeps the previous category's items.
                recycler.setLayoutManager(new LinearLayoutManager((Context) context, LinearLayoutManager.HORIZONTAL, false));
                // This local shadows the field from here on; the line above still reads the field.
                Context context = (Context) this.context;
                if (kind == 2) {
                    // Movie rows pass the extra byte argument to MixedListAdapter and series rows
                    // pass it to MovieAdapter2, which chooses between their overloaded
                    // constructors.
                    recycler.setAdapter(banner
                            ? new MixedListAdapter(context, (ArrayList<StreamItem>) category.items, new AdapterPosition(this, position), (byte) 0)
                            : new MovieAdapter2(context, category.items, new AdapterTargetPair(this, holder)));
                } else {
                    // AdapterPosition carries this adapter and the row index; AdapterTargetPair
                    // carries this adapter and the row holder.
                    recycler.setAdapter(banner
                            ? new MixedListAdapter(context, (ArrayList<SeriesItem>) category.items, new AdapterPosition(this, position))
                            : new MovieAdapter2(context, category.items, new AdapterTargetPair(this, holder), (byte) 0));
                }
            }
        }
    }

    /** A card or banner of a home row was tapped: its details screen opens. */
    public final void onItemClick(int row, int position) {
        Context context = (Context) this.context;
        // row indexes this adapter's categories and position indexes the items of that category;
        // for example (1, 3) opens the fourth item of the second row. An index out of range
        // throws.
        Object item = ((VodCategory) items.get(row)).items.get(position);
        Intent intent;
        // Kind 2 means movies; kind 4, and any other kind that reaches here, is treated as series.
        if (kind == 2) {
            StreamItem stream = (StreamItem) item;
            intent = new Intent(context, DetailsMovieActivity.class);
            intent.putExtra("stream_id", stream.id);
            intent.putExtra("stream_name", stream.name);
            intent.putExtra("stream_icon", stream.icon);
            intent.putExtra("stream_rating", stream.rating);
        } else {
            SeriesItem series = (SeriesItem) item;
            intent = new Intent(context, DetailsSeriesActivity.class);
            intent.putExtra("series_id", series.id);
            intent.putExtra("series_name", series.name);
            intent.putExtra("series_rating", series.rating);
            intent.putExtra("series_cover", series.cover);
        }
        context.startActivity(intent);
    }

    /** A long press on a card or banner opens its whole category, as the row's title icon does. */
    public final void onItemLongClick(int row, int position) {
        Context context = (Context) this.context;
        Intent intent = new Intent(context, kind == 2 ? cyrorio.player.activity.MovieActivity.class : cyrorio.player.activity.SeriesActivity.class);
        if (kind == 2) {
            intent.putExtra("pageType", "online");
        }
        // Only the row index matters here; position is unused because the whole category opens.
        intent.putExtra("cat_id", ((VodCategory) items.get(row)).id);
        context.startActivity(intent);
    }
}
