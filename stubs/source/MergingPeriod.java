// Stand-in for media3's MergingMediaPeriod under the name the code uses, reached only by library branches of app.task.DispatchingCallback: its child periods, the count still preparing, the merged track groups and its callback.
package source;

import media.LoadSource;
import media.LoadingCallback;
import media.TrackGroupList;

public class MergingPeriod implements LoadSource {
    /** MediaPeriod.Callback: onTaskFinished is onContinueLoadingRequested. */
    public interface Callback extends LoadingCallback {
        void onPrepared(MergingPeriod period);
    }

    public final SourcePeriod[] periods;
    public final Callback callback;
    public int pendingCount;
    public TrackGroupList trackGroups;

    public MergingPeriod(Callback callback, SourcePeriod... periods) {
        this.callback = callback;
        this.periods = periods;
        this.pendingCount = periods.length;
    }
}
