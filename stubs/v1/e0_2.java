// Bridge: v1.e0_2 is media3's MediaItem under the name the code uses: b(uri) is fromUri, field b the local configuration (its c the DRM configuration).
package v1;

import android.net.Uri;

import androidx.media3.common.MediaItem;

public class e0_2 {
    /** The real media3 item. */
    public final MediaItem mediaItem;

    /** MediaItem.LocalConfiguration under the name the code uses; c is its DRM configuration. */
    public static final class LocalConfiguration {
        public final y_2 c;

        public LocalConfiguration(MediaItem.LocalConfiguration configuration) {
            this.c = configuration.drmConfiguration == null ? null : new y_2(configuration.drmConfiguration);
        }
    }

    /** The local configuration; null for an item without one. */
    public final LocalConfiguration b;

    public e0_2(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        // Only the DRM configuration is carried over from the local configuration; its uri, mime
        // type and other fields are reached only through mediaItem.
        this.b = mediaItem.localConfiguration == null ? null : new LocalConfiguration(mediaItem.localConfiguration);
    }

    /** MediaItem.fromUri. */
    public static e0_2 b(Uri uri) {
        return new e0_2(MediaItem.fromUri(uri));
    }
}
