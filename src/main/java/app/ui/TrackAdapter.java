/*
 * Lists the VLC track descriptions for a VlcPlayerActivity as row_player_track rows. The track
 * whose id equals selectedId gets a visible check icon and the select colour, while every other
 * track is white with no icon. Each row's tap goes to an ActionClickListener2 built with this
 * adapter, the track and its position. On a TV box the selected row also asks for focus when
 * bound, so remote navigation starts on the current track.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cyrorio.player.R;
import cyrorio.player.activity.VlcPlayerActivity;
import cyrorio.player.bypass.utils.DeviceUtils;
import app.common.PathUtils;
import app.ui.callbacks.ActionClickListener2;

import org.videolan.libvlc.MediaPlayer;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList tracks;
    public final VlcPlayerActivity activity;
    /**
     * Track id, not list position, of the current track; compared with each track's id while
     * binding, so changing this field alone does not redraw any row.
     */
    public int selectedId;
    public final TrackSelectListener listener;
    public final boolean isTvBox;

    public TrackAdapter(VlcPlayerActivity activity, ArrayList trackList, int selectedId, TrackSelectListener listener) {
        this.tracks = trackList;
        this.activity = activity;
        this.selectedId = selectedId;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(activity);
    }

    @Override
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrackViewHolder trackHolder = (TrackViewHolder) viewHolder;
        MediaPlayer.TrackDescription track = (MediaPlayer.TrackDescription) this.tracks.get(position);
        TextView nameView = trackHolder.name;
        View rowView = trackHolder.row;
        ImageView checkIcon = trackHolder.selectedIcon;
        nameView.setText(track.name);
        boolean selected = track.id == this.selectedId;
        VlcPlayerActivity activity = this.activity;
        if (selected) {
            checkIcon.setVisibility(View.VISIBLE);
            nameView.setTextColor(ContextCompat.getColor(activity, R.color.color_select));
        } else {
            checkIcon.setVisibility(View.GONE);
            nameView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        rowView.setOnClickListener(new ActionClickListener2(this, track, position));
        // Focus is requested only on TV boxes; on touch devices no row takes focus here.
        if (this.isTvBox && track.id == this.selectedId) {
            rowView.requestFocus();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = PathUtils.inflate(viewGroup, R.layout.row_player_track, viewGroup, false);
        TrackViewHolder trackHolder = new TrackViewHolder(itemView);
        // The holder's view fields are filled here rather than in TrackViewHolder's constructor,
        // and are set before the holder is returned and first bound.
        trackHolder.name = itemView.findViewById(R.id.tv_track_name);
        trackHolder.selectedIcon = itemView.findViewById(R.id.iv_track_selected);
        trackHolder.row = itemView.findViewById(R.id.ll_track_list);
        return trackHolder;
    }
}
