// Bridge: drmfactory.MultipartBuilder is media3's DefaultDrmSessionManagerProvider under the name the code uses: createHandler gives the real DRM session manager for a DRM configuration.
package drmfactory;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import drm.DrmHandler;

public final class MultipartBuilder {
    private MultipartBuilder() {
    }

    public static DrmHandler createHandler(MediaItem.DrmConfiguration drmConfiguration) {
        MediaItem item = new MediaItem.Builder()
                .setUri(Uri.EMPTY)
                .setDrmConfiguration(drmConfiguration)
                .build();
        return new DrmHandler(new DefaultDrmSessionManagerProvider().get(item));
    }
}
