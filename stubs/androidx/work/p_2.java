// Stand-in for WorkManager's ListenableWorker.Result (retry) under the name the code uses; reached only by a library branch of app.tasks.DispatchRunnable.
package androidx.work;

public final class p_2 {
}
