// Bridge: v1.y_2 is media3's MediaItem.DrmConfiguration under the name the code uses.
package v1;

import androidx.media3.common.MediaItem;

public final class y_2 {
    /** The real media3 DRM configuration. */
    public final MediaItem.DrmConfiguration configuration;

    public y_2(MediaItem.DrmConfiguration configuration) {
        this.configuration = configuration;
    }
}
