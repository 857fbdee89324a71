/*
 * Executor singleton that posts each command to a Handler on the main Looper, so every command
 * runs later on the main thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
        INSTANCE;

        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            mainHandler.post(command);
        }
    }
