// Stand-in for WorkManager's ConstraintTrackingWorker: just the lock (v), constraints-unmet flag (w) and result future (x) that app.tasks.DispatchRunnable reads.
package androidx.work.impl.workers;

import workutil.SettableFuture;

public class ConstraintTrackingWorker {

    public final Object v = new Object();
    public volatile boolean w;
    public final SettableFuture x = new SettableFuture();
}
