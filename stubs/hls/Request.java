// Stand-in for an HLS playlist reload request under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: url is the playlist to reload.
package hls;

import android.net.Uri;

public class Request {
    public final Uri url;

    public Request(Uri url) {
        this.url = url;
    }
}
