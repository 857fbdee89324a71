// Stand-in for media3's MediaMetricsListener: holds the platform playback-metrics session that events are passed to.
package analytics;

import android.media.metrics.PlaybackSession;

public final class MetricsReporter {
    public PlaybackSession playbackSession;
}
