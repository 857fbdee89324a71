/*
 * Acts as both the long-press handler and the confirmed action. onLongClick passes itself to the
 * delete dialog as the Runnable. run then removes, in order, the file, the matching database rows
 * and the list entry.
 */
package app.ui;

import android.view.View;

import java.io.File;

import app.dialog.DialogHelper;
import app.model.DownloadItem;

/**
 * Long press on a downloaded movie card: after the delete dialog is confirmed (run), the file is
 * removed from the device, its row from the downloads table and the card from the list.
 */
public final class MovieLongClickListener implements View.OnLongClickListener, Runnable {
    public final MovieAdapter adapter;
    public final MovieCardHolder holder;
    public final DownloadItem item;

    public MovieLongClickListener(MovieAdapter adapter, MovieCardHolder holder, DownloadItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialogHelper.showDeleteDialog(adapter.context, this);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public final void run() {
        // For a finished download, url holds the file path and format the container.
        File file = new File(item.url);
        if (file.exists()) {
            file.delete();
        }
        adapter.cacheHelper.database.delete("downloads", "stream_id=? AND container=?",
                new String[]{item.streamId, item.format});
        // The item is looked up again because a position captured at bind time can be stale after
        // other removals. If the item is already gone, the list is left unchanged.
        int position = adapter.items.indexOf(item);
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
