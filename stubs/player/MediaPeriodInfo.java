// Stand-in for media3's PlaybackInfo under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: the timeline, the playing period and its positions.
package player;

import androidx.media3.common.Timeline;

import source.PeriodId;

public class MediaPeriodInfo {
    public Timeline timeline = Timeline.EMPTY;
    public PeriodId periodId = new PeriodId(new Object());
    public long contentPositionUs;
    public long positionUs;
}
