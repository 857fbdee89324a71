/*
 * Runnable that removes one saved single stream from the adapter's list, from the DataSession
 * store and from the screen, in that order. run casts first to ContentAdapter and second to
 * ItemViewHolder whatever kind holds.
 */
package handlers;

import java.util.List;

import ads.DataSession;
import app.model.StreamItem2;
import app.ui.ContentAdapter;
import app.ui.ItemViewHolder;
import app.ui.callbacks.MultiTaskRunner;
import cyrorio.player.activity.SingleStreamActivity;

/**
 * A merged action run once a delete is confirmed. Kind 27 removes the long-pressed saved single
 * stream: first was the URL list adapter, second the row's holder.
 */
public final class DeleteStreamRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeleteStreamRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ContentAdapter adapter = (ContentAdapter) first;
        ItemViewHolder holder = (ItemViewHolder) second;
        // The position is read when the delete is confirmed; a row no longer bound gives -1.
        int position = holder.getBindingAdapterPosition();
        List items = (List) adapter.items;
        // A position out of range, such as -1, leaves the list, the store and the screen
        // unchanged.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The item comes out of the adapter's list before it is deleted from the store.
        // notifyItemRemoved follows, so only that row is redrawn.
        StreamItem2 item = (StreamItem2) items.remove(position);
        ((DataSession) adapter.checkPlayer).deleteSingle(item);
        adapter.notifyItemRemoved(position);
        // The list screen shows its empty view once the last stream is gone.
        SingleStreamActivity activity = (SingleStreamActivity) ((MultiTaskRunner) adapter.callback).target;
        activity.updateEmptyState();
    }
}
