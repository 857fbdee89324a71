/*
 * View holder that only carries a RecyclerView field, left null by the constructor until other
 * code assigns it.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public RecyclerViewHolder(View view) {
        super(view);
    }
}
