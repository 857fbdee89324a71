// Stand-in for media3's ExoPlayerImpl internals under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable (the app's players are c2.i0_2 over a real ExoPlayer): the playback info, pending acks and discontinuity, masking, holders, the shared period, the audio format and the analytics collector.
package player;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsCollector;

public class PlayerImpl {
    public MediaPeriodInfo playbackInfo = new MediaPeriodInfo();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingIndex;
    public long maskingPositionMs;
    public final List holders = new ArrayList();
    public final Timeline.Period period = new Timeline.Period();
    public Format audioFormat;
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();

    /** Takes the new playback info (no listeners to tell here). */
    public void updatePlaybackInfo(MediaPeriodInfo playbackInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int positionDiscontinuityReason, long discontinuityWindowStartPositionUs, int ignored, boolean repeatCurrentMediaItem) {
        // The reasons, the discontinuity flag and the positions are ignored, where media3 builds
        // listener events from them.
        this.playbackInfo = playbackInfo;
    }
}
