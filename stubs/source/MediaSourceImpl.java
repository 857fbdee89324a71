// Bridge: source.MediaSourceImpl is media3's ProgressiveMediaSource (its constructor is not public, so a WrappingMediaSource over one built by ProgressiveMediaSource.Factory) under the name the code uses.
package source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public class MediaSourceImpl extends WrappingMediaSource {
    /**
     * @param continueLoadingCheckIntervalBytes bytes loaded between checks whether to continue
     * @param unused not read
     */
    public MediaSourceImpl(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
            Object unused) {
        // Built through the factory and then wrapped, so this object forwards to a
        // ProgressiveMediaSource rather than being one, and an instanceof ProgressiveMediaSource
        // check on it fails.
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory,
                item -> drmSessionManager, loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem));
    }
}
