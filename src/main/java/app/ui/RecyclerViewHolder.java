package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a nested RecyclerView, which the creator assigns after construction.
 */
public final class RecyclerViewHolder extends z4.z0_2 {
    public RecyclerView recyclerView;

    public RecyclerViewHolder(View view) {
        super(view);
    }
}
