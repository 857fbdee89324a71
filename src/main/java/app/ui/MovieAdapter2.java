/*
 * Shows poster cards for streams or series in a RecyclerView, in one of four modes fixed by the
 * constructor: modes 0 and 2 bind StreamItem, and modes 1 and 3 bind SeriesItem. Every mode
 * inflates the same row layout, shows the title only when the "ui_card_title" preference is on,
 * and shows the star badge only for a rating that is neither empty nor "0". Modes 0 and 1 size the
 * poster and card on each bind, with a height 1.5 times the width. Modes 2 and 3 hand the size to
 * SizedCardHolder at creation and use 1.15 times. Card clicks go to ActionClickListener2.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.media.InstallerHelper;
import app.ui.callbacks.ActionClickListener2;
import app.util.PlayerUtils;
import app.common.PathUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.image.ImageLoader;
import app.image.ImageRequestBuilder;
import app.model.SeriesItem;
import app.model.StreamItem;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The mode picked by the constructor. Every override reads it to choose the item class, the
     * holder class and the sizing.
     */
    public final int variant;
    public final List items;
    /**
     * The listener object from the constructor. It is an AdapterTargetPair in modes 0 and 1, an
     * OnItemSelectedListener in mode 2 and a SeriesCallback in mode 3.
     */
    public final Object listener;
    /**
     * Card height derived from columnWidth: 1.5 times it in modes 0 and 1, 1.15 times it in modes
     * 2 and 3, with the int cast cutting off any fraction.
     */
    public final int cardHeight;
    public final int columnWidth;
    /**
     * The "ui_card_title" preference, read once at construction, so a later change to the setting
     * only shows in a newly built adapter.
     */
    public final Boolean showTitle;

    /**
     * Mode 0 for StreamItem cards. getColumnWidth gets 8 whatever the device, and a width of 200
     * gives a card height of (int)(200 × 1.5) = 300.
     */
    public MovieAdapter2(Context context, ArrayList arrayList, AdapterTargetPair adapterTargetPair) {
        this.variant = 0;
        this.items = arrayList;
        this.listener = adapterTargetPair;
        new InstallerHelper(context);
        // The preference file is opened in private mode, and the title flag defaults to true when
        // the key is missing.
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (columnWidth * 1.5d);
        setHasStableIds(true);
    }

    /**
     * Mode 2 for StreamItem cards. Unlike mode 0, the width argument is 8 on a TV box and 7
     * elsewhere, and the height ratio is 1.15.
     */
    public MovieAdapter2(Context context, ArrayList arrayList, OnItemSelectedListener onItemSelectedListener) {
        this.variant = 2;
        this.items = arrayList;
        this.listener = onItemSelectedListener;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new InstallerHelper(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.columnWidth = columnWidth;
        // The int cast truncates toward zero, so a fractional height is dropped rather than
        // rounded.
        this.cardHeight = (int) (columnWidth * 1.15d);
        setHasStableIds(true);
    }

    @Override // recycler.BaseAdapter
    public final long getItemId(int position) {
        switch (this.variant) {
            case 0:
                // In every mode the id is the position, so stable ids stay tied to positions
                // rather than to items.
                return position;
            case 1:
                return position;
            case 2:
                return position;
            default:
                return position;
        }
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Fields are copied into locals once; each case below reads them for sizing and for the
        // title flag.
        int variant = this.variant;
        int cardHeight = this.cardHeight;
        int columnWidth = this.columnWidth;
        Boolean bool = this.showTitle;
        List list = this.items;
        switch (variant) {
            case 0:
                final StreamCardHolder streamCardHolder = (StreamCardHolder) baseHolder;
                final StreamItem streamItem = (StreamItem) list.get(position);
                ImageHelperView imageHelperView = streamCardHolder.image;
                // Mode 0 sets the poster and the card to the same width and height on every bind,
                // since its holder is created without a size.
                imageHelperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageHelperView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                View view = streamCardHolder.card;
                view.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                TextView textView = streamCardHolder.movieTitle;
                // The title shows only when the flag is exactly Boolean.TRUE. Both states are set
                // explicitly, so no earlier visibility carries over.
                textView.setVisibility(Boolean.TRUE.equals(bool) ? View.VISIBLE : View.GONE);
                String name = streamItem.name;
                String rating = streamItem.rating;
                textView.setText(name);
                // The star badge is hidden when the rating is empty or "0", and shown again on a
                // recycled row for a rated item.
                if (rating.isEmpty() || rating.equals("0")) {
                    streamCardHolder.starLayout.setVisibility(View.GONE);
                } else {
                    streamCardHolder.starLayout.setVisibility(View.VISIBLE);
                    streamCardHolder.rating.setText(rating);
                }
                // In modes 0 and 1, an exception while building the request is swallowed and the
                // view keeps whatever image it already had; modes 2 and 3 set the placeholder
                // instead.
                try {
                    String logo = streamItem.icon;
                    // A missing or empty icon URL shows the vertical placeholder drawable, and no
                    // load is started.
                    if (logo == null || logo.isEmpty()) {
                        imageHelperView.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        ImageRequestBuilder requestBuilder = ImageLoader.getInstance().load(logo);
                        // The request is resized to the card's width and height and
                        // center-cropped, matching the view's CENTER_CROP scale type.
                        requestBuilder.request.size(columnWidth, cardHeight);
                        requestBuilder.centerCrop();
                        requestBuilder.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder.error(R.drawable.placeholder_vertical);
                        requestBuilder.into(imageHelperView, null);
                    }
                } catch (Exception e) {
                }
                view.setOnClickListener(new ActionClickListener2(17, this, streamCardHolder));
                return;
            case 1:
                // Mode 1 repeats mode 0 for SeriesItem, but reads the cover field instead of icon
                // and uses MovieCardViewHolder.
                final MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) baseHolder;
                final SeriesItem seriesItem = (SeriesItem) list.get(position);
                ImageHelperView imageHelperView3 = movieCardViewHolder.poster;
                imageHelperView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageHelperView3.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                View view2 = movieCardViewHolder.card;
                view2.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                TextView textView2 = movieCardViewHolder.title;
                textView2.setVisibility(Boolean.TRUE.equals(bool) ? View.VISIBLE : View.GONE);
                String name2 = seriesItem.name;
                String rating2 = seriesItem.rating;
                textView2.setText(name2);
                // Same rating rule as mode 0: "" or "0" hides the badge, while any other text,
                // such as "4.5", is shown as it is.
                if (rating2.isEmpty() || rating2.equals("0")) {
                    movieCardViewHolder.starLayout.setVisibility(View.GONE);
                } else {
                    movieCardViewHolder.starLayout.setVisibility(View.VISIBLE);
                    movieCardViewHolder.rating.setText(rating2);
                }
                try {
                    String logo2 = seriesItem.cover;
                    if (logo2 == null || logo2.isEmpty()) {
                        imageHelperView3.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        ImageRequestBuilder requestBuilder2 = ImageLoader.getInstance().load(logo2);
                        requestBuilder2.request.size(columnWidth, cardHeight);
                        requestBuilder2.centerCrop();
                        requestBuilder2.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder2.error(R.drawable.placeholder_vertical);
                        requestBuilder2.into(imageHelperView3, null);
                    }
                } catch (Exception e) {
                }
                view2.setOnClickListener(new ActionClickListener2(18, this, movieCardViewHolder));
                return;
            case 2:
                // Mode 2 sets no layout params here; the size reaches the views through the
                // SizedCardHolder constructor.
                final SizedCardHolder sizedCardHolder = (SizedCardHolder) baseHolder;
                final StreamItem streamItem2 = (StreamItem) list.get(position);
                View view3 = sizedCardHolder.titleText;
                ImageHelperView imageHelperView5 = sizedCardHolder.poster;
                view3.setVisibility(Boolean.TRUE.equals(bool) ? View.VISIBLE : View.GONE);
                TextView textView3 = sizedCardHolder.titleText;
                String name3 = streamItem2.name;
                String rating3 = streamItem2.rating;
                textView3.setText(name3);
                if (rating3.isEmpty() || rating3.equals("0")) {
                    sizedCardHolder.starBadge.setVisibility(View.GONE);
                } else {
                    sizedCardHolder.starBadge.setVisibility(View.VISIBLE);
                    sizedCardHolder.ratingText.setText(rating3);
                }
                try {
                    String logo3 = streamItem2.icon;
                    if (logo3 == null || logo3.isEmpty()) {
                        imageHelperView5.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        ImageRequestBuilder requestBuilder3 = ImageLoader.getInstance().load(logo3);
                        requestBuilder3.request.size(columnWidth, cardHeight);
                        requestBuilder3.centerCrop();
                        // Modes 2 and 3 also call skipMemoryCache on the request, which modes 0
                        // and 1 do not.
                        requestBuilder3.skipMemoryCache();
                        requestBuilder3.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder3.error(R.drawable.placeholder_vertical);
                        requestBuilder3.into(imageHelperView5, null);
                    }
                } catch (Exception e) {
                    imageHelperView5.setImageResource(R.drawable.placeholder_vertical);
                }
                sizedCardHolder.card.setOnClickListener(new ActionClickListener2(19, this, sizedCardHolder));
                return;
            default:
                // Mode 3, and any other variant value, binds SeriesItem into SizedCardHolder and
                // reads cover as mode 1 does.
                final SizedCardHolder movieCardHolder = (SizedCardHolder) baseHolder;
                final SeriesItem seriesItem2 = (SeriesItem) list.get(position);
                View view4 = movieCardHolder.titleText;
                ImageHelperView imageHelperView7 = movieCardHolder.poster;
                view4.setVisibility(Boolean.TRUE.equals(bool) ? View.VISIBLE : View.GONE);
                TextView textView4 = movieCardHolder.titleText;
                String name4 = seriesItem2.name;
                String rating4 = seriesItem2.rating;
                textView4.setText(name4);
                if (rating4.isEmpty() || rating4.equals("0")) {
                    movieCardHolder.starBadge.setVisibility(View.GONE);
                } else {
                    movieCardHolder.starBadge.setVisibility(View.VISIBLE);
                    movieCardHolder.ratingText.setText(rating4);
                }
                try {
                    String logo4 = seriesItem2.cover;
                    if (logo4 == null || logo4.isEmpty()) {
                        imageHelperView7.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        ImageRequestBuilder requestBuilder4 = ImageLoader.getInstance().load(logo4);
                        requestBuilder4.request.size(columnWidth, cardHeight);
                        requestBuilder4.centerCrop();
                        requestBuilder4.skipMemoryCache();
                        requestBuilder4.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder4.error(R.drawable.placeholder_vertical);
                        requestBuilder4.into(imageHelperView7, null);
                    }
                } catch (Exception e) {
                    imageHelperView7.setImageResource(R.drawable.placeholder_vertical);
                }
                movieCardHolder.card.setOnClickListener(new ActionClickListener2(26, this, movieCardHolder));
                return;
        }
    }

    @Override // recycler.BaseAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // For modes 2 and 3 the holder gets the width and height here, once per holder rather than
        // on each bind.
        int columnWidth = this.columnWidth;
        int cardHeight = this.cardHeight;
        switch (this.variant) {
            case 0:
                // All four modes inflate the same row_list_movie layout; only the holder class
                // differs.
                return new StreamCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false));
            case 1:
                return new MovieCardViewHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false));
            case 2:
                return new SizedCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false), columnWidth, cardHeight);
            default:
                return new SizedCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false), columnWidth, cardHeight);
        }
    }

    /**
     * Mode 1 for SeriesItem cards. The byte parameter makes this signature differ from the mode 0
     * constructor, which has the same first three parameter types. Sizing matches mode 0, and
     * stable ids are not turned on here.
     */
    public MovieAdapter2(Context context, ArrayList arrayList, AdapterTargetPair adapterTargetPair, byte marker) {
        this.variant = 1;
        this.items = arrayList;
        this.listener = adapterTargetPair;
        new InstallerHelper(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (columnWidth * 1.5d);
    }

    /**
     * Mode 3 for SeriesItem cards, with the same TV-box-dependent width and 1.15 height ratio as
     * mode 2.
     */
    public MovieAdapter2(Context context, ArrayList arrayList, SeriesCallback itemCallback) {
        this.variant = 3;
        this.items = arrayList;
        this.listener = itemCallback;
        boolean isTvBox = DeviceUtils.isTvBox(context);
        new InstallerHelper(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = Boolean.valueOf(sharedPreferences.getBoolean("ui_card_title", true));
        int columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.columnWidth = columnWidth;
        this.cardHeight = (int) (columnWidth * 1.15d);
        setHasStableIds(true);
    }
}
