/*
 * Holds a row's icon, title and nested RecyclerView. The constructor sets none of them, so all
 * three stay null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cyrorio.player.bypass.material.IconTextView;

public final class NestedRowHolder extends RecyclerView.ViewHolder {
    public IconTextView icon;
    public RecyclerView recycler;
    public TextView title;

    public NestedRowHolder(View view) {
        super(view);
    }
}
