/*
 * Holds references to one list row's image, name, URL text and container views, looked up once
 * when the holder is built so binding code can reuse them without searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView urlView;
    public final ImageHelperView imageView;
    public final LinearLayout listContainer;

    /**
     * Each field stays null if the inflated row layout has no view with that id.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_color_bg);
        nameView = itemView.findViewById(R.id.tv_any_name);
        urlView = itemView.findViewById(R.id.tv_video_url);
        listContainer = itemView.findViewById(R.id.ll_single_list);
    }
}
