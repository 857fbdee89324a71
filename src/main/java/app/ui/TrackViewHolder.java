package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields are filled in by TrackAdapter.onCreateViewHolder, not by this constructor.
 */
public final class TrackViewHolder extends z4.z0_2 {
    public TextView name;
    public ImageView selectedIcon;
    public LinearLayout row;

    public TrackViewHolder(View view) {
        super(view);
    }
}
