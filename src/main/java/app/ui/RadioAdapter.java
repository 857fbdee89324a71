/*
 * Shows radio channels as square logo cards. The card side is a column width computed once in the
 * constructor, for eight columns on a TV box and six elsewhere. Binding sizes the logo and the
 * card, loads the channel logo with Picasso without a fade, falls back to the loading color when
 * there is no logo URL, and attaches a click listener with code 22.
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

import callbacks.ScreenCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.callbacks.ActionClickListener2;
import app.util.PlayerUtils;
import app.common.PathUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.model.ChannelItem;

public final class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List items;
    public final ScreenCallback imageRequester;
    public final boolean isTv;
    public final int columnWidth;
    
    public RadioAdapter(final Context context, final ArrayList<ChannelItem> list, final ScreenCallback imageRequester) {
        items = list;
        this.imageRequester = imageRequester;
        isTv = DeviceUtils.isTvBox(context);
        // More, narrower columns on a TV box. The card side is this width in both dimensions.
        columnWidth = DeviceUtils.getColumnWidth(context, isTv ? 8 : 6, 0);
    }
    
    @Override
    public final long getItemId(final int post) {
        return post;
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new RadioCardHolder(PathUtils.inflate(viewGroup, R.layout.row_list_radio, viewGroup, false));
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final RadioCardHolder radioCardHolder = (RadioCardHolder)viewHolder;
        final ChannelItem channelItem = (ChannelItem)items.get(n);
        final ImageHelperView posterImage = radioCardHolder.posterImage;
        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final int columnWidth = this.columnWidth;
        // Image and card are both columnWidth by columnWidth, so every card is square.
        posterImage.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        final View cardView = radioCardHolder.cardView;
        cardView.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        try {
            final String imageUrl = channelItem.logo;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                final RequestCreator request = Picasso.get().load(imageUrl);
                final boolean isTv = this.isTv;
                // On a TV box the logo is decoded at the card's own size. Elsewhere it is always
                // 300 by 300.
                request.resize(isTv ? columnWidth : 300, isTv ? columnWidth : 300);
                request.centerCrop();
                request.noFade();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(posterImage, null);
            }
            else {
                // Without a URL the logo view shows the same color used as Picasso's placeholder
                // and error image, so a recycled card drops any old logo.
                posterImage.setImageResource(R.color.bg_color_load);
            }
        }
        catch (Exception ex) {
        }
        cardView.setOnClickListener((View.OnClickListener)new ActionClickListener2(22, this, radioCardHolder));
    }
    
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
