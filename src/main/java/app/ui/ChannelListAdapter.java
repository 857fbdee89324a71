/*
 * Adapts a list to a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows
 * channels as rows with a logo and a name. Mode 1 shows options as radio buttons with one of them
 * checked. Every override switches on variant, so the holder class made in onCreateViewHolder must
 * match the cast in onBindViewHolder for the same mode. Clicks in both modes go to
 * ActionClickListener2 with this adapter and the holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.ActionClickListener2;
import app.common.PathUtils;
import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.image.ImageLoader;
import app.image.ImageRequestBuilder;
import app.model.ChannelItem;
import app.model.RadioItem;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 when built by the PositionCallback constructor, 1 when built by the int constructor; every
     * override reads it to pick its branch.
     */
    public final int variant;
    public final List items;
    /**
     * In mode 0 this is the PositionCallback given to the constructor; in mode 1 it is a Boolean
     * telling whether the device is a TV box.
     */
    public final Object selectedItemPos;
    /**
     * In mode 0 this is the column width computed at construction and passed to each
     * MovieViewHolder; in mode 1 it is the option value that is drawn checked.
     */
    public int tvBox;

    /**
     * Mode 1 constructor: itemSelectedPos becomes the checked value, which is compared with each
     * RadioItem.value at bind time. Stable ids are not turned on here.
     */
    public ChannelListAdapter(Context context, ArrayList itemList, int itemSelectedPos) {
        this.variant = 1;
        this.items = itemList;
        this.tvBox = itemSelectedPos;
        this.selectedItemPos = Boolean.valueOf(DeviceUtils.isTvBox(context));
    }

    @Override // recycler.BaseAdapter
    public long getItemId(int position) {
        switch (this.variant) {
            case 0:
                // In mode 0 the id is the position itself, so ids follow row positions rather than
                // the channels in them.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        switch (this.variant) {
            case 0:
                final MovieViewHolder movieViewHolder = (MovieViewHolder) baseHolder;
                final ChannelItem channelItem = (ChannelItem) this.items.get(position);
                // A channel with an empty name hides its title instead of showing blank text; a
                // recycled row shows it again for a named channel.
                if (channelItem.name.isEmpty()) {
                    movieViewHolder.title.setVisibility(View.GONE);
                } else {
                    movieViewHolder.title.setVisibility(View.VISIBLE);
                    movieViewHolder.title.setText(channelItem.name);
                }
                View view = movieViewHolder.starContainer;
                ImageHelperView imageHelperView = movieViewHolder.image;
                // The star container is hidden on every channel row.
                view.setVisibility(View.GONE);
                try {
                    String logo = channelItem.logo;
                    // A channel with no logo shows the bundled logo drawable. Otherwise the image
                    // loads without the memory cache, and the same drawable serves as placeholder
                    // and error image.
                    if (logo == null || logo.isEmpty()) {
                        imageHelperView.setImageResource(R.drawable.logo);
                    } else {
                        ImageRequestBuilder requestBuilder = ImageLoader.getInstance().load(logo);
                        requestBuilder.skipMemoryCache();
                        requestBuilder.placeholder(R.drawable.logo);
                        requestBuilder.error(R.drawable.logo);
                        requestBuilder.into(imageHelperView, null);
                    }
                } catch (Exception e) {
                    // If starting the load throws anything, the row falls back to the bundled
                    // logo.
                    imageHelperView.setImageResource(R.drawable.logo);
                }
                movieViewHolder.card.setOnClickListener(new ActionClickListener2(10, this, movieViewHolder));
                return;
            default:
                final RadioButtonHolder radioButtonHolder = (RadioButtonHolder) baseHolder;
                final RadioItem radioItem = (RadioItem) ((ArrayList) this.items).get(position);
                radioButtonHolder.radioButton.setText(radioItem.label);
                RadioButton radioButton = radioButtonHolder.radioButton;
                // The checked state is set on every bind so that a recycled button drops an old
                // check. With tvBox set to 3, only the row whose value is 3 is checked.
                radioButton.setChecked(this.tvBox == radioItem.value);
                // Focus moves to the checked button only when the device is a TV box.
                if (Boolean.TRUE.equals((Boolean) this.selectedItemPos) && this.tvBox == radioItem.value) {
                    radioButton.requestFocus();
                }
                radioButton.setOnClickListener(new ActionClickListener2(23, this, radioButtonHolder));
                return;
        }
    }

    @Override // recycler.BaseAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.variant) {
            case 0:
                return new MovieViewHolder(PathUtils.inflate(viewGroup, R.layout.row_list_live, viewGroup, false), this.tvBox);
            default:
                return new RadioButtonHolder(PathUtils.inflate(viewGroup, R.layout.row_radio_button, viewGroup, false));
        }
    }

    public ChannelListAdapter(Context context, ArrayList arrayList, PositionCallback positionCallback) {
        this.variant = 0;
        this.items = arrayList;
        this.selectedItemPos = positionCallback;
        // getColumnWidth receives 8 on a TV box and 7 otherwise. Its result is kept in tvBox and
        // handed to each holder.
        this.tvBox = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        setHasStableIds(true);
    }
}
