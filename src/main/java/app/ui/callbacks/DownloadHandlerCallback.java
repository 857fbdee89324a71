/*
 * Handles Handler messages in one of two modes chosen at construction. Mode 0 treats the target as
 * the download service and redraws its ongoing notification from the shared static queue. Message
 * what 0 shows the head item's name and a done/total counter, 1 sets the head item's progress from
 * the message text, and 2 shows the batch as finished and resets the counter. Any other mode
 * treats the target as a listener holder and delivers pending snapshots to its entries, stopping
 * early once another what-1 message is queued.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

import app.util.PlayerUtils;
import common.HandlerProvider;
import common.ListenerEntry;
import common.SnapshotListener;
import data.DataSource;
import events.ListenerHolder;
import cyrorio.player.R;
import cyrorio.player.activity.DownloadService;
import media.Snapshot;
import app.model.DownloadItem;

public final class DownloadHandlerCallback implements Handler.Callback {

    public final int mode;

    /**
     * Cast to DownloadService in mode 0 and to ListenerHolder otherwise, so the object passed in
     * must match the mode.
     */
    public final Object target;

    public DownloadHandlerCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                DownloadService downloadService = (DownloadService) obj;
                ArrayList list = DownloadService.queue;
                int i = message.what;
                if (i == 0) {
                    if (list.isEmpty()) {
                        return false;
                    }
                    downloadService.remoteViews.setTextViewText(R.id.nf_title, ((DownloadItem) list.get(0)).name);
                    // completedCount is the batch total, and the queue still holds the current
                    // item plus those waiting. With a total of 5 and 3 queued items the text reads
                    // 5 - (3 - 1) = 3, so "3/5", counting the item now downloading.
                    downloadService.remoteViews.setTextViewText(R.id.nf_percentage, (downloadService.completedCount - (DownloadService.queue.size() - 1)) + "/" + downloadService.completedCount + " " + downloadService.getString(R.string.downloading));
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                } else if (i == 1) {
                    // The text of message.obj must be a decimal integer, or Integer.parseInt
                    // throws NumberFormatException. The parse runs before the empty-queue check.
                    int parseInt = Integer.parseInt(message.obj.toString());
                    if (list.isEmpty()) {
                        return false;
                    }
                    ((DownloadItem) list.get(0)).progress = parseInt;
                    // The maximum of 100 makes the parsed value a percent, and false keeps the bar
                    // determinate.
                    downloadService.remoteViews.setProgressBar(R.id.progress, 100, parseInt, false);
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                } else if (i == 2) {
                    try {
                        // Blocks the handler's thread for half a second before the final update.
                        // An interrupt ends the wait early and restores the thread's interrupt
                        // flag.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    downloadService.remoteViews.setProgressBar(R.id.progress, 100, 100, false);
                    downloadService.remoteViews.setTextViewText(R.id.nf_percentage, downloadService.completedCount + "/" + downloadService.completedCount + " " + downloadService.getString(R.string.downloaded));
                    downloadService.notificationManager.notify(1002, downloadService.notificationBuilder.build());
                    // Reset only after the finished text is drawn, so the next batch counts up
                    // from zero.
                    downloadService.completedCount = 0;
                }
                // Returning false lets the Handler's own handleMessage run afterwards too.
                return false;
            default:
                ListenerHolder listenerHolder = (ListenerHolder) obj;
                for (ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) listenerHolder.listeners) {
                    SnapshotListener snapshotListener = (SnapshotListener) listenerHolder.callback;
                    // Only entries that are not released and are flagged pending are delivered.
                    // The snapshot is taken first, and then the entry starts over with a new
                    // DataSource before onSnapshot runs.
                    if (!listenerEntry.released && listenerEntry.pending) {
                        Snapshot snapshot = listenerEntry.source.snapshot();
                        listenerEntry.source = new DataSource(8);
                        listenerEntry.pending = false;
                        snapshotListener.onSnapshot(listenerEntry.listener, snapshot);
                    }
                    // Ends the pass as soon as another what-1 message waits on the provider's
                    // handler, leaving the remaining entries unvisited this time.
                    if (((HandlerProvider) listenerHolder.handlerProvider).handler.hasMessages(1)) {
                        break;
                    }
                }
                // True consumes the message, so the Handler does no further processing of it.
                return true;
        }
    }
}
