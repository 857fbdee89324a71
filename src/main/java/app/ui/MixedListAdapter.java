/*
 * One RecyclerView adapter that serves four kinds of list, fixed for good by the constructor
 * chosen: stream banners, series banners, menu rows or setting rows. The constructor stores a kind
 * code, the item list, a listener and two sizes. onCreateViewHolder, onBindViewHolder and
 * getItemId each switch on that code. Each constructor pairs its kind with its own list element
 * type, so the casts in the binding code hold as long as a list only ever contains the type its
 * constructor accepted. Banner binding sets the card size, the title and the rating, then starts
 * Picasso image loads. Row binding sets the label, the size and the icon.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ui.callbacks.ActionClickListener2;
import app.util.PlayerUtils;
import app.common.PathUtils;
import cyrorio.player.R;
import cyrorio.player.activity.SettingActivity;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;
import listeners.MenuItemListener;
import listeners.SettingItemListener;
import app.model.SeriesItem;
import app.model.SettingItem;
import app.model.StreamItem;
import targets.BannerImageTarget;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose element type depends on kind: StreamItem for 0, SeriesItem for 1, SettingItem
     * for 2 and 3.
     */
    public final List items;
    /**
     * Declared as Object because the constructors take three different listener types. Which one
     * it holds follows from kind.
     */
    public final Object listener;
    /**
     * Both sizes are in pixels. cardHeight is derived from columnWidth in each constructor. For
     * example, a columnWidth of 540 gives 180, and the banner cases then use 1.1 times that, which
     * is 198.
     */
    public final int columnWidth;
    public final int cardHeight;
    // 0: stream banners, 1: series banners, 2: menu rows, 3: setting rows
    public final int kind;

    /**
     * Series banner list. Stable ids are switched on here and in the stream constructor only, so
     * RecyclerView relies on getItemId for these two kinds.
     */
    public MixedListAdapter(final Context context, final ArrayList<SeriesItem> list, final AdapterPosition listener) {
        kind = 1;
        items = list;
        this.listener = listener;
        columnWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        cardHeight = columnWidth / 3;
        setHasStableIds(true);
    }

    /**
     * Stream banner list. The extra byte parameter gives this overload a signature that differs
     * from the series one, because ArrayList<SeriesItem> and ArrayList<StreamItem> erase to the
     * same type.
     */
    public MixedListAdapter(final Context context, final ArrayList<StreamItem> list, final AdapterPosition listener, final byte variant) {
        kind = 0;
        items = list;
        this.listener = listener;
        columnWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        cardHeight = columnWidth / 3;
        setHasStableIds(true);
    }

    /**
     * Menu rows pass 4 rather than 2 to getColumnWidth and do not enable stable ids.
     */
    public MixedListAdapter(final Context context, final ArrayList<SettingItem> list, final MenuItemListener listener) {
        kind = 2;
        items = list;
        this.listener = listener;
        columnWidth = DeviceUtils.getColumnWidth(context, 4, 0);
        cardHeight = columnWidth / 3;
    }

    public MixedListAdapter(final SettingActivity settingActivity, final ArrayList<SettingItem> list, final SettingItemListener listener) {
        kind = 3;
        items = list;
        this.listener = listener;
        columnWidth = DeviceUtils.getColumnWidth(settingActivity, 4, 0);
        // Setting rows are taller than menu rows. A columnWidth of 300 gives (int)(300 * 0.6) =
        // 180, where a menu row would get 100.
        cardHeight = (int) (columnWidth * 0.6);
    }

    @Override
    public long getItemId(final int post) {
        // For the banner kinds the position itself serves as the id. The other kinds use the
        // inherited result, which is RecyclerView.NO_ID.
        switch (kind) {
            case 0:
                return post;
            case 1:
                return post;
            default:
                return super.getItemId(post);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The view type argument n is not used. Every holder in one adapter has the same class,
        // chosen by kind.
        switch (kind) {
            case 0:
                // Streams and series inflate the same banner layout but wrap it in different
                // holder classes.
                return new StreamBannerHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie_banner, viewGroup, false));
            case 1:
                return new MovieBannerHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie_banner, viewGroup, false));
            case 2: {
                final View view = PathUtils.inflate(viewGroup, R.layout.row_list_menu, viewGroup, false);
                final MenuRowHolder holder = new MenuRowHolder(view);
                // For the row kinds the view fields are set here after construction, so both row
                // layouts must contain rl_setting, tv_setting and iv_setting.
                holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_setting);
                holder.labelText = (TextView) view.findViewById(R.id.tv_setting);
                holder.iconImage = (ImageView) view.findViewById(R.id.iv_setting);
                return holder;
            }
            default: {
                final View view = PathUtils.inflate(viewGroup, R.layout.row_list_setting, viewGroup, false);
                final SettingRowHolder holder = new SettingRowHolder(view);
                holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_setting);
                holder.labelText = (TextView) view.findViewById(R.id.tv_setting);
                holder.iconImage = (ImageView) view.findViewById(R.id.iv_setting);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        switch (kind) {
            case 0: {
                final StreamBannerHolder holder = (StreamBannerHolder) viewHolder;
                final StreamItem streamItem = (StreamItem) items.get(n);
                final ImageHelperView poster = holder.posterImage;
                final ImageHelperView backdrop = holder.backdropImage;
                poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Poster and card get the same size. With cardHeight 180 that is columnWidth by
                // (int)(180 * 1.1) = 198.
                poster.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                final View cardView = holder.cardView;
                cardView.setLayoutParams((ViewGroup.LayoutParams) new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                holder.titleText.setText((CharSequence) streamItem.name);
                final String rating = streamItem.rating;
                // Stars are hidden when the rating is empty or "0". A null rating throws here,
                // outside the try.
                if (rating.isEmpty() || rating.equals("0")) {
                    holder.starsLayout.setVisibility(View.GONE);
                }
                else {
                    holder.starsLayout.setVisibility(View.VISIBLE);
                    holder.ratingText.setText((CharSequence) rating);
                }
                // The same URL is loaded three times: into the poster, into the backdrop, and at
                // 100 by 100 center-cropped into a BannerImageTarget. Any exception inside the
                // block is swallowed, and the click listener below is attached either way.
                try {
                    final String imageUrl = streamItem.icon;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        final RequestCreator posterRequest = Picasso.get().load(imageUrl);
                        posterRequest.placeholder(R.drawable.placeholder_vertical);
                        posterRequest.error(R.drawable.placeholder_vertical);
                        posterRequest.into(poster, null);
                        final RequestCreator backdropRequest = Picasso.get().load(imageUrl);
                        backdropRequest.placeholder(R.drawable.placeholder_vertical);
                        backdropRequest.error(R.drawable.placeholder_vertical);
                        backdropRequest.into(backdrop, null);
                        final RequestCreator targetRequest = Picasso.get().load(imageUrl);
                        targetRequest.centerCrop();
                        targetRequest.resize(100, 100);
                        // The integer given to BannerImageTarget is 1 for stream banners and 2 for
                        // series banners.
                        targetRequest.into(new BannerImageTarget(holder, 1));
                    }
                    else {
                        // Setting both images explicitly keeps a recycled holder from still
                        // showing the previous item's artwork.
                        poster.setImageResource(R.drawable.placeholder_vertical);
                        backdrop.setImageResource(R.drawable.placeholder_vertical);
                    }
                }
                catch (Exception ex) {
                }
                // The listener receives this adapter and the holder, not the item. Stream banners
                // use code 6 and series banners use 7.
                cardView.setOnClickListener((View.OnClickListener) new ActionClickListener2(6, this, holder));
                return;
            }
            case 1: {
                final MovieBannerHolder holder = (MovieBannerHolder) viewHolder;
                final SeriesItem seriesItem = (SeriesItem) items.get(n);
                final ImageHelperView poster = holder.posterImage;
                final ImageHelperView backdrop = holder.backdropImage;
                poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                final View cardView = holder.cardView;
                cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (cardHeight * 1.1)));
                holder.titleText.setText(seriesItem.name);
                final String rating = seriesItem.rating;
                // Same rule as for streams: an empty or "0" rating hides the stars, and a null
                // rating throws before the try.
                if (rating.isEmpty() || rating.equals("0")) {
                    holder.starsLayout.setVisibility(View.GONE);
                }
                else {
                    holder.starsLayout.setVisibility(View.VISIBLE);
                    holder.ratingText.setText(rating);
                }
                try {
                    final String imageUrl = seriesItem.cover;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        final RequestCreator posterRequest = Picasso.get().load(imageUrl);
                        posterRequest.placeholder(R.drawable.placeholder_vertical);
                        posterRequest.error(R.drawable.placeholder_vertical);
                        posterRequest.into(poster, null);
                        final RequestCreator backdropRequest = Picasso.get().load(imageUrl);
                        backdropRequest.placeholder(R.drawable.placeholder_vertical);
                        backdropRequest.error(R.drawable.placeholder_vertical);
                        backdropRequest.into(backdrop, null);
                        final RequestCreator targetRequest = Picasso.get().load(imageUrl);
                        targetRequest.centerCrop();
                        targetRequest.resize(100, 100);
                        targetRequest.into(new BannerImageTarget(holder, 2));
                    }
                    else {
                        poster.setImageResource(R.drawable.placeholder_vertical);
                        backdrop.setImageResource(R.drawable.placeholder_vertical);
                    }
                }
                catch (Exception ex) {
                }
                cardView.setOnClickListener(new ActionClickListener2(7, this, holder));
                return;
            }
            case 2: {
                final MenuRowHolder holder = (MenuRowHolder) viewHolder;
                final SettingItem settingItem = (SettingItem) items.get(n);
                holder.labelText.setText(settingItem.title);
                final View rowView = holder.rowLayout;
                // Row height is cardHeight with no 1.1 factor, unlike the banner cards.
                rowView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                // If setImageResource throws, for example on an id that is not a drawable, the
                // error is ignored and a recycled row keeps its old icon.
                try {
                    holder.iconImage.setImageResource(settingItem.iconRes);
                }
                catch (Exception ex) {
                }
                // The position n is captured at bind time, and 1 marks a menu row. Setting rows
                // pass 2 below.
                rowView.setOnClickListener(new RowClickListener2(this, settingItem, n, 1));
                return;
            }
            default: {
                final SettingRowHolder holder = (SettingRowHolder) viewHolder;
                final SettingItem settingItem = (SettingItem) items.get(n);
                holder.labelText.setText(settingItem.title);
                final View rowView = holder.rowLayout;
                rowView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                try {
                    holder.iconImage.setImageResource(settingItem.iconRes);
                }
                catch (Exception ex) {
                }
                rowView.setOnClickListener(new RowClickListener2(this, settingItem, n, 2));
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes straight from the shared list, so the list must not change without the
        // adapter being notified.
        return items.size();
    }
}
