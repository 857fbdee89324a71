/*
 * Caches a DNS row's tick icon, label and list container at construction, so an adapter binding
 * the row can reach them directly without searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class DnsViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout dnsList;
    public final TextView dnsLabel;
    public final ImageView tickIcon;

    public DnsViewHolder(View view) {
        super(view);

        this.tickIcon = view.findViewById(R.id.iv_tick);
        this.dnsLabel = view.findViewById(R.id.tv_dns);
        this.dnsList = view.findViewById(R.id.ll_dns_list);
    }
}
