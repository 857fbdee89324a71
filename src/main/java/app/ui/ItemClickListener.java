/*
 * Forwards a tap on a MultiTypeAdapter row to the adapter's listener, cast to MultiTaskRunner, as
 * openListItem with the holder's binding position. The position is read at tap time, so it matches
 * the row's current place even after earlier rows were inserted or removed.
 */
package app.ui;

import android.view.View;

import app.ui.callbacks.MultiTaskRunner;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final UserViewHolder holder;

    public ItemClickListener(MultiTypeAdapter adapter, UserViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MultiTaskRunner listener = (MultiTaskRunner) adapter.listener;
                listener.openListItem(holder.getBindingAdapterPosition());
                return;
            default:
                MultiTaskRunner listener2 = (MultiTaskRunner) adapter.listener;
                listener2.openListItem(holder.getBindingAdapterPosition());
        }
    }
}
