// Bridge: s2.v0_2 is media3's ProgressiveMediaSource under the name the code uses (see source.MediaSourceImpl).
package s2;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import source.MediaSourceImpl;

public final class v0_2 extends MediaSourceImpl {
    public v0_2(v1.e0_2 mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes,
            Object unused) {
        super(mediaItem.mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes, unused);
    }
}
