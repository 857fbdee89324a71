// Stand-in for media3 HLS's DefaultHlsPlaylistTracker holder under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: tracker.entries maps a playlist Uri to its playlist.ResourceEntry.
package hls;

import android.net.Uri;

import java.util.HashMap;

public class LoaderHolder {
    /** The playlist tracker: its entries by playlist Uri. */
    public static final class Tracker {
        public final HashMap<Uri, Object> entries = new HashMap<>();
    }

    public final Tracker tracker = new Tracker();
}
