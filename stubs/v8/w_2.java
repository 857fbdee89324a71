// Stand-in for a Guava future under an odd name, reached only by library branches of app.ui.TaskRunnable.
package v8;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class w_2 implements Future {
    public boolean cancelled;

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return cancelled;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Throws even after cancel, where a cancelled java.util.concurrent.Future's get throws
        // CancellationException instead.
        throw new ExecutionException(new UnsupportedOperationException());
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new TimeoutException();
    }
}
