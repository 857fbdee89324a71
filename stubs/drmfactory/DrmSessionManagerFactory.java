// Bridge: drmfactory.DrmSessionManagerFactory is the DRM-manager step of media3's DefaultDrmSessionManagerProvider (private there) under a name of its own: createManager gives the real DRM session manager for a DRM configuration.
package drmfactory;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DrmSessionManagerFactory {
    private DrmSessionManagerFactory() {
    }

    public static DrmSessionManager createManager(MediaItem.DrmConfiguration drmConfiguration) {
        MediaItem item = new MediaItem.Builder()
                .setUri(Uri.EMPTY)
                .setDrmConfiguration(drmConfiguration)
                .build();
        return new DefaultDrmSessionManagerProvider().get(item);
    }
}
