package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cyrorio.player.bypass.material.IconTextView;
import z4.z0_2;

/**
 * The constructor binds no views; icon, recycler and title stay null until assigned.
 */
public final class NestedRowHolder extends z0_2 {
    public IconTextView icon;
    public RecyclerView recycler;
    public TextView title;

    public NestedRowHolder(View view) {
        super(view);
    }
}
