// Stand-in for media3's PlaylistTimeline under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: a timeline made of child timelines, with no windows or periods of its own here.
package player;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;

public class TimelineImpl extends Timeline {
    public final Timeline[] timelines;

    public TimelineImpl(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        // This ignores the child timelines as well, while media3's PlaylistTimeline counts the
        // windows of all its children.
        return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return C.INDEX_UNSET;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
