package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a row that contains a RecyclerView.
 */
public final class NestedListHolder extends RecyclerView.ViewHolder
{
    /**
     * This field is not set by the constructor. Code that creates the holder must assign it before
     * use.
     */
    public RecyclerView innerList;
    
    public NestedListHolder(final View view) {
        super(view);
    }
}
