/*
 * Binds each channel in the supplied list to a row that shows the channel's name and logo. Rows
 * are inflated from a fixed layout, and the holder's view fields are filled in right after
 * creation because its constructor leaves them unset. Logo loading goes through the shared image
 * loader, and any exception it throws is swallowed so one bad row does not break the list.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Random;

import app.util.PlayerUtils;
import app.image.ImageLoader;
import app.image.ImageRequestBuilder;
import cyrorio.player.R;
import app.model.ChannelItem;
import androidx.recyclerview.widget.RecyclerView;
import app.common.PathUtils;

/**
 * Adapter listing EPG logos with their titles.
 */

public final class EpgLogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This raw list must hold only ChannelItem objects, or binding throws ClassCastException. It
     * is kept by reference, so outside changes need an adapter notify call.
     */
    public final List items;

    public EpgLogoAdapter(List reportsList) {
        this.items = reportsList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        EpgLogoViewHolder holder2 = (EpgLogoViewHolder) holder;
        ChannelItem channel = (ChannelItem) this.items.get(index);
        holder2.title.setText(channel.name);
        try {
            String link = channel.logo;
            // A null or empty link shows the loading background without making an image request.
            if (link == null || link.isEmpty()) {
                holder2.logo.setImageResource(R.drawable.bg_card_item_load);
            } else {
                ImageRequestBuilder request = ImageLoader.getInstance().load(link);
                // Every logo is requested at 300 by 300 and center-cropped, and the loading colour
                // is shown both while it waits and on error.
                request.request.size(300, 300);
                request.centerCrop();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(holder2.logo, null);
            }
        } catch (Exception e) {
            // a logo that fails to load is ignored
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View view = PathUtils.inflate(parent, R.layout.row_epg_logo, parent, false);
        EpgLogoViewHolder holder = new EpgLogoViewHolder(view);
        holder.logo = view.findViewById(R.id.iv_epg_logo);
        holder.title = view.findViewById(R.id.iv_epg_title);
        return holder;
    }
}
