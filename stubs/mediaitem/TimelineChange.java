// Bridge: mediaitem.TimelineChange is media3's MediaItem (a final class, so wrapped) under the name the code uses: fromUri, and the real localConfiguration.
package mediaitem;

import android.net.Uri;

import androidx.media3.common.MediaItem;

public class TimelineChange {
    /** The real media3 item. */
    public final MediaItem mediaItem;
    public final MediaItem.LocalConfiguration localConfiguration;

    public TimelineChange(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        this.localConfiguration = mediaItem.localConfiguration;
    }

    /** MediaItem.fromUri. */
    public static TimelineChange fromUri(Uri uri) {
        return new TimelineChange(MediaItem.fromUri(uri));
    }
}
