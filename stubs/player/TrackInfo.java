// Stand-in for ExoPlayerImpl's MediaSourceHolderSnapshot under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: its timeline.
package player;

import androidx.media3.common.Timeline;

public class TrackInfo {
    public Timeline timeline = Timeline.EMPTY;
}
