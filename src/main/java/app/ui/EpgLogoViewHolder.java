/*
 * Holds a logo row's image and title views, which stay null until the adapter that creates the
 * holder assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpgLogoViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView title;

    public EpgLogoViewHolder(View v) {
        super(v);
    }
}
