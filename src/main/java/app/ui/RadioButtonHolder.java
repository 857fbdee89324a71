/*
 * Caches the one RadioButton of a selectable list row, found by its id when the holder is created.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import cyrorio.player.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioButtonHolder extends RecyclerView.ViewHolder
{
    public final RadioButton radioButton;
    
    public RadioButtonHolder(final View view) {
        super(view);
        radioButton = (RadioButton)view.findViewById(R.id.rd_item);
    }
}
