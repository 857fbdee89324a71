/*
 * Shows a grid of download items as poster cards. Each card is sized from a six-column width and a
 * 1.15 aspect ratio. Binding sets the title, hides the rating, loads the item's image with
 * Picasso, and attaches a click listener and a long-click listener that is given the item itself.
 * The context and the DispatchingCallback are kept for those listeners to reach through this
 * adapter.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ads.DataSession;
import app.task.DispatchingCallback;
import app.ui.callbacks.ActionClickListener2;
import app.util.PlayerUtils;
import app.common.PathUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.model.DownloadItem;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    public final List items;
    public final DispatchingCallback requestManager;
    /**
     * A DataSession is created once per adapter from the same context.
     */
    public final DataSession cacheHelper;
    public final int itemWidth;
    public final int itemHeight;
    public final Boolean isTv;
    
    public MovieAdapter(final Context context, final ArrayList<DownloadItem> list, final DispatchingCallback requestManager) {
        this.context = context;
        items = list;
        this.requestManager = requestManager;
        cacheHelper = new DataSession(context);
        itemWidth = DeviceUtils.getColumnWidth(context, 6, 0);
        // A width of 200 gives a height of (int)(200 * 1.15) = 230.
        itemHeight = (int)(itemWidth * 1.15);
        isTv = DeviceUtils.isTvBox(context);
    }
    
    @Override
    public final long getItemId(final int post) {
        return post;
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new MovieCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_movie, viewGroup, false));
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final MovieCardHolder movieCardHolder = (MovieCardHolder)viewHolder;
        // Boolean.TRUE.equals below treats a null result from isTvBox as not a TV.
        final Boolean isTv = this.isTv;
        final DownloadItem item = (DownloadItem)items.get(n);
        movieCardHolder.titleText.setText((CharSequence)item.name);
        // Download cards never show a rating.
        movieCardHolder.ratingText.setVisibility(View.GONE);
        final ImageHelperView posterImage = movieCardHolder.posterImage;
        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterImage.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        final View cardView = movieCardHolder.cardView;
        cardView.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        try {
            final String imageUrl = item.imageUrl;
            // On a TV box the image is decoded at the card size, 200 by 230 in the example above.
            // Elsewhere it is always 250 by 350 before center-cropping.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                final RequestCreator request = Picasso.get().load(imageUrl);
                // full card size on TV boxes, a fixed smaller size elsewhere
                request.resize(Boolean.TRUE.equals(isTv) ? itemWidth : 250, Boolean.TRUE.equals(isTv) ? itemHeight : 350);
                request.centerCrop();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(posterImage, null);
            }
            else {
                // With no URL the card gets the loading drawable rather than the plain color that
                // Picasso uses as placeholder.
                posterImage.setImageResource(R.drawable.bg_card_item_load);
            }
        }
        catch (Exception ex) {
        }
        // The long-click listener gets the DownloadItem bound here, while the click listener (code
        // 14) gets only the holder.
        cardView.setOnLongClickListener((View.OnLongClickListener)new MovieLongClickListener(this, movieCardHolder, item));
        cardView.setOnClickListener((View.OnClickListener)new ActionClickListener2(14, this, movieCardHolder));
    }
    
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
