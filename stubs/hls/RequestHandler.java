// Stand-in for an HLS playlist request handler under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: callback holds (as value) the hls.LoaderHolder.
package hls;

import app.task.DispatchingCallback;

public class RequestHandler {
    public final DispatchingCallback callback;

    public RequestHandler(DispatchingCallback callback) {
        this.callback = callback;
    }
}
