/*
 * Runs one job chosen by kind on whatever thread executes it, and only kind 25 does any work. That
 * job turns the first queued URL into a request, executes it, and passes the open response to a
 * DispatchingCallback, which handles the rest of the download chain.
 */
package jobs;

import app.builder.HttpRequestBuilder;
import app.connection.HttpCall;
import app.network.HttpClient;
import app.network.HttpResponse;
import app.request.HttpRequest;
import app.task.DispatchingCallback;

import cyrorio.player.activity.DownloadService;

/**
 * Runnable picked by kind. Kind 25 is DownloadService's download thread: it fetches the head of
 * the queue (index 0 of downloadUrls) and hands the response to onDownloadResponse, which writes
 * the file and starts the thread for the next entry.
 */
public final class DispatchingRunnable implements Runnable {

    public final Object target;

    public final int kind;

    public DispatchingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 25 returns at once without touching target.
        switch (this.kind) {
            case 25: {
                DownloadService downloadService = (DownloadService) this.target;
                // Blocking network I/O, so this runs on its own thread, never the main one.
                HttpRequestBuilder builder = new HttpRequestBuilder(3);
                // downloadUrls must hold an entry here: get(0) runs before the try, so an empty
                // queue throws out of run instead of being caught.
                builder.url((String) DownloadService.downloadUrls.get(0));
                HttpRequest request = new HttpRequest(builder);
                // try-with-resources closes the response once it has been written.
                try (HttpResponse response = new HttpCall(new HttpClient(), request).execute()) {
                    new DispatchingCallback(downloadService, 0).onDownloadResponse(response);
                } catch (Exception e) {
                    // A failed request ends this thread; the entry stays at the head of the queue.
                }
                return;
            }
            default:
                return;
        }
    }
}
