package app.ui;

import android.view.View;
import android.widget.RadioButton;

import cyrorio.player.R;

/**
 * Holder for a single RadioButton row. The button is found by rd_item once per inflated view.
 */
public final class RadioButtonHolder extends z4.z0_2
{
    public final RadioButton radioButton;
    
    public RadioButtonHolder(final View view) {
        super(view);
        radioButton = (RadioButton)view.findViewById(R.id.rd_item);
    }
}
