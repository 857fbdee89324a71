/*
 * Handles a long press on a list row by showing a delete confirmation dialog through DialogHelper.
 * Types 0 and 1 treat the adapter as a MultiTypeAdapter and pass a c2.y_2 task built from it and
 * the row's binding position. Any other type treats it as a ContentAdapter and passes a
 * DeleteStreamRunnable built from the adapter and the ItemViewHolder. The caller must pass an
 * adapter and holder of the classes matching the type, or the casts fail.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.dialog.DialogHelper;
import androidx.recyclerview.widget.RecyclerView;
import handlers.DeleteStreamRunnable;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    /**
     * Held as the generic adapter type and cast in onLongClick according to type.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
                UserViewHolder userHolder = (UserViewHolder) holder;
                // Read when the press happens, so the dialog task gets the row's position at that
                // moment rather than when the listener was attached.
                int position = userHolder.getBindingAdapterPosition();
                DialogHelper.showDeleteDialog((Context) multiTypeAdapter.host, new c2.y_2(multiTypeAdapter, position, 4));
                break;
            case 1:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) adapter;
                UserViewHolder userHolder2 = (UserViewHolder) holder;
                int position2 = userHolder2.getBindingAdapterPosition();
                DialogHelper.showDeleteDialog((Context) multiTypeAdapter2.host, new c2.y_2(multiTypeAdapter2, position2, 4));
                break;
            default:
                ContentAdapter streamAdapter = (ContentAdapter) adapter;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                DialogHelper.showDeleteDialog((Context) streamAdapter.context, new DeleteStreamRunnable(27, streamAdapter, itemHolder));
        }
        // Returning true consumes the long press, so no click (play or sign-in) follows when the
        // press is released.
        return true;
    }
}
