/*
 * Backs a RecyclerView for one of four lists, fixed by the constructor. onCreateViewHolder,
 * onBindViewHolder and getItemCount each switch on viewType, so the holder class, binding cast and
 * count stay in step. Lists 0 to 2 treat items as a List, and each row gets click listeners that
 * receive this adapter and the row position. In list 3, titles, subtexts and icons are parallel
 * arrays read by position, and rows whose feature the player lacks are collapsed to zero size
 * instead of being removed.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.PathUtils;
import app.image.ImageLoader;
import app.image.ImageRequestBuilder;
import app.model.ChannelItem;
import app.model.VideoItem;
import app.model.StreamItem2;
import app.player.PlaybackController;
import app.playerui.SettingsItemHolder;
import app.playerui.StyledControlsView;
import androidx.recyclerview.widget.RecyclerView;
import ads.DataSession;
import app.ui.callbacks.CatchUpItemClickListener;
import callbacks.LocalStorageListener;
import app.ui.callbacks.MultiTaskRunner;
import app.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cyrorio.player.R;

/**
 * One adapter for four lists. viewType is fixed by the constructor used and picks the holder, the
 * binding and the count. The untyped fields change meaning with it: 0 catch-up categories
 * (listener in checkPlayer), 1 user URL lists (listener in callback, DataSession in checkPlayer), 2
 * local files (listener in callback), 3 player settings rows (view in checkPlayer, titles in
 * items, subtexts in context, icons in callback).
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType is not overridden, so onCreateViewHolder ignores its type argument and
     * switches on this field instead.
     */
    public final int viewType;
    public Object items;
    public Object callback;
    public final Object context;
    public Object checkPlayer;

    public ContentAdapter(ArrayList items, LocalStorageListener listener) {
        this.viewType = 2;
        this.items = items;
        // context holds the list here too; within this adapter only types 1 and 3 read context.
        this.context = items;
        this.callback = listener;
    }

    public ContentAdapter(ArrayList items, CatchUpItemClickListener catchUpItemClickListener) {
        this.viewType = 0;
        this.items = items;
        this.context = items;
        this.checkPlayer = catchUpItemClickListener;
    }

    public ContentAdapter(Context context, ArrayList channelList,
                          MultiTaskRunner multiTaskRunner) {
        this.viewType = 1;
        this.items = channelList;
        this.callback = multiTaskRunner;
        this.context = context;
        // A DataSession is built from the same context for every type-1 adapter; this file does
        // not read it again.
        this.checkPlayer = new DataSession(context);
    }

    public ContentAdapter(StyledControlsView playerView, String[] captionStrings, Drawable[] drawables ) {
        this.viewType = 3;
        this.checkPlayer = playerView;
        this.items = captionStrings;
        // Starts with one null per title, and onBindViewHolder treats null as no subtext, so every
        // settings row begins without one.
        this.context = new String[captionStrings.length];
        // Indexed by row position, so this array must be at least as long as captionStrings or
        // binding throws.
        this.callback = drawables;
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 3:
                // Settings rows use their position as a stable id; the other lists fall back to
                // the default, which is NO_ID.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        switch (viewType) {
            case 0:
                return new CatchUpCategoryHolder(PathUtils.inflate(view, R.layout.row_cat_catch_up, view, false));
            case 1:
                return new ItemViewHolder(PathUtils.inflate(view, R.layout.row_url_list, view, false));
            case 2:
                return new SingleItemHolder(PathUtils.inflate(view, R.layout.row_url_list, view, false));
            default:
                // Covers type 3; the row is inflated with the player view's context, and the
                // holder is given that view.
                return new SettingsItemHolder((StyledControlsView) checkPlayer, LayoutInflater.from(((StyledControlsView) checkPlayer).getContext()).inflate(R.layout.exo_styled_settings_list_item, view, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                CatchUpCategoryHolder cath = (CatchUpCategoryHolder) viewHolder;
                ChannelItem cchItem = (ChannelItem) ((List) items).get(position);
                TextView name = cath.name;
                ImageView logo = cath.catchUpIcon;
                name.setText(cchItem.name);
                // Any exception from the image loader is swallowed, leaving the name set and the
                // logo as it was.
                try {
                    String imag = cchItem.logo;
                    // A null or empty logo URL skips the loader and shows the placeholder
                    // directly.
                    if (imag != null && !imag.isEmpty()) {
                        ImageRequestBuilder request = ImageLoader.getInstance().load(imag);
                        request.placeholder(R.drawable.bg_card_item_load);
                        request.error(R.drawable.bg_card_item_load);
                        request.into(logo, null);
                    } else
                        logo.setImageResource(R.drawable.bg_card_item_load);
                } catch (Exception ignored) {
                }
                // Catch-up rows pass click code 0 to RowClickListener2; local files pass 3.
                cath.container.setOnClickListener(new RowClickListener2(this, position, 0));
                return;
            case 1:
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                StreamItem2 item = (StreamItem2) ((List) items).get(position);
                String name2 = item.name;
                // The subtitle is the user_list_url string, a space, then the item's url, so a
                // name and a url give two separate lines of text.
                String desc = ((Context) context).getString(R.string.user_list_url) + " " + item.url;
                holder.nameView.setText(name2);
                holder.urlView.setText(desc);
                View container = holder.listContainer;
                container.setOnClickListener(new RowClickListener(this, holder, position, 1));
                // Colors cycle through seven entries: position 9 gives 9 % 7 = 2, which is
                // color_setting_3.
                int posn = position % 7;
                int[] colors = new int[]{R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3, R.color.color_setting_4, R.color.color_setting_5, R.color.color_setting_6, R.color.color_setting_7};
                holder.imageView.setImageResource((colors[posn]));
                // A long click uses code 2, and a normal click on the same container uses code 1.
                container.setOnLongClickListener(new ItemLongClickListener(this, holder, 2));
                return;
            case 2:
                SingleItemHolder holder1 = (SingleItemHolder) viewHolder;
                VideoItem item1 = (VideoItem) ((List) items).get(position);
                String url = item1.url;
                String name1 = item1.name;
                // Local files are shown relative to the primary storage root
                if (url.contains("/storage/emulated/0/")) {
                    holder1.url.setText(url.replace("/storage/emulated/0/", ""));
                } else {
                    holder1.url.setText(item1.url);
                }
                holder1.name.setText(name1);
                int posns = position % 7;
                int[] colorss = new int[]{R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3, R.color.color_setting_4, R.color.color_setting_5, R.color.color_setting_6, R.color.color_setting_7};
                holder1.background.setImageResource((colorss[posns]));
                holder1.container.setOnClickListener(new RowClickListener2(this, position, 3));
                return;
            default:
                SettingsItemHolder holder2 = (SettingsItemHolder) viewHolder;
                // The row position is passed as the track type. Hidden rows get 0 by 0 params
                // rather than being removed, so positions still line up with the three arrays.
                if (isTrackAvailable(position)) {
                    holder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    holder2.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                TextView title = holder2.mainText;
                ImageView logo2 = holder2.icon;
                TextView info = holder2.subText;
                title.setText(((String[]) items)[position]);

                String subtext = ((String[]) context)[position];
                if (subtext == null) {
                    info.setVisibility(View.GONE);
                } else {
                    info.setText(subtext);
                }

                Drawable icon = ((Drawable[]) this.callback)[position];
                if (icon == null) {
                    logo2.setVisibility(View.GONE);
                } else {
                    logo2.setImageDrawable(icon);
                }
        }
    }

    /**
     * Returns false for every row, not only rows 0 and 1, when the player has no
     * playbackController. Row 0 needs capability 13, row 1 needs both 30 and 29, and any other row
     * is always shown.
     */
    public boolean isTrackAvailable(int trackType) {
        StyledControlsView player = (StyledControlsView) this.checkPlayer;
        PlaybackController currentTracks = player.playbackController;
        if (currentTracks == null)
            return false;
        switch (trackType) {
            case 0:
                return currentTracks.hasCapability(13);
            case 1:
                return currentTracks.hasCapability(30) &&
                        player.playbackController.hasCapability(29);
            default:
                return true;
        }
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((List) items).size();
            case 1:
                return ((List) items).size();
            case 2:
                return ((List) items).size();
            default:
                // The settings count comes from the titles, which is why the subtext and icon
                // arrays must be at least this long.
                return ((String[]) items).length;
        }
    }
}
