/*
 * Caches a live channel row's logo, name, EPG layout and live indicator. Each is looked up once by
 * id in the constructor, so binding needs no further findViewById calls; a missing id leaves that
 * field null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import cyrorio.player.R;

public final class LiveChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final RelativeLayout epgLayout;
    public final View liveIndicator;
    public final ImageView logo;

    public LiveChannelViewHolder(View view) {
        super(view);
        this.logo = view.findViewById(R.id.iv_live_logo);
        this.name = view.findViewById(R.id.tv_live_name);
        this.epgLayout = view.findViewById(R.id.rl_epg_live);
        this.liveIndicator = view.findViewById(R.id.vw_live);
    }
}
