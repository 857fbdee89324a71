/*
 * Runs on the looper given at construction and turns each download message into a call on the
 * owner's DownloadService. It keeps no state of its own. The owner must be a
 * DownloadProgressListener whose target is a DownloadService, or the casts fail.
 */
package progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.callbacks.DownloadProgressListener;
import cyrorio.player.activity.DownloadService;

/**
 * R8 merged main-thread handler; kind picks the owner. Kind 8 brings a download's progress, sent
 * from the download thread by a DownloadProgressListener, to its DownloadService: message 1 is the
 * start, 2 the progress (Bundle "numBytes", "totalBytes", "percent", "speed"), 3 the end.
 */
public final class ProgressHandler extends Handler {
    public final int kind;
    public final Object owner;

    public ProgressHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        DownloadProgressListener listener = (DownloadProgressListener) this.owner;
        // Any what other than 1 or 2 falls to the default and is ignored.
        switch (message.what) {
            case 1: {
                // The start is told to the service as message 0, as on the main thread.
                Handler handler = ((DownloadService) listener.target).handler;
                // obtainMessage returns a Message bound to the service's handler, so sendMessage
                // delivers it there.
                Message start = handler.obtainMessage();
                start.what = 0;
                handler.sendMessage(start);
                return;
            }
            case 2:
                // On the main thread only the percent reaches the service.
                listener.sendPercent(message.getData().getFloat("percent"));
                return;
            default:
                // The end needs nothing here: the last progress was already sent, and the service
                // learns the download is done when the response has been written.
                return;
        }
    }
}
