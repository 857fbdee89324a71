/*
 * View holder for a track row whose name, icon and row fields start null and are assigned by
 * TrackAdapter.onCreateViewHolder right after construction.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView selectedIcon;
    public LinearLayout row;

    public TrackViewHolder(View view) {
        super(view);
    }
}
