// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable.
package drm;

public class DrmSessionHolder {
    public final DrmManager drmManager;
    public final Object eventDispatcher;
    public Object session;
    public boolean released;

    public DrmSessionHolder(DrmManager drmManager, Object eventDispatcher) {
        this.drmManager = drmManager;
        this.eventDispatcher = eventDispatcher;
    }
}
