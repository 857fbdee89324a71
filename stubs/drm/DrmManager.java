// Stand-in for media3's DefaultDrmSessionManager internals under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable: prepare count, playback looper, pre-acquired sessions; there is no DRM scheme here, so acquireSession gives no session.
package drm;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.HashSet;
import java.util.Set;

public class DrmManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<DrmSessionHolder> preacquiredSessions = new HashSet<>();

    public Object acquireSession(Looper playbackLooper, Object eventDispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return null;
    }
}
