/*
 * Holds the views of one single-list row: the name and URL text, a background image and the
 * container. Each is found by id once, when the holder is built, so binding can use them without
 * another lookup.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrorio.player.R;
import cyrorio.player.bypass.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class SingleItemHolder extends RecyclerView.ViewHolder {
    public final ImageHelperView background;
    public final LinearLayout container;
    public final TextView name;
    public final TextView url;

    public SingleItemHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.tv_any_name);
        this.url = (TextView) view.findViewById(R.id.tv_video_url);
        this.background = (ImageHelperView) view.findViewById(R.id.iv_color_bg);
        this.container = (LinearLayout) view.findViewById(R.id.ll_single_list);
    }
}
