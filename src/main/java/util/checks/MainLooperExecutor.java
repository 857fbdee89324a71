/*
 * Posts each runnable to a Handler on the main looper, so the task runs later even when execute is
 * called from the main thread.
 */
package util.checks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * R8 merged executor; kind picks the thread. Kind 1 (Checks.MAIN_EXECUTOR) runs each task on the
 * main thread.
 */
public final class MainLooperExecutor implements Executor {
    public final int kind;
    /**
     * Looper.getMainLooper needs no looper on the calling thread, so the executor can be built on
     * any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainLooperExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
