// Stand-in for WorkManager's SettableFuture under an odd name (WorkManager internals are not rebuilt): u holds the state.
package y5;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class j implements Future {
    public Object u;

    /** setFuture. */
    public boolean j(Object future) {
        if (u != null) {
            return false;
        }
        u = future;
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (u != null) {
            return false;
        }
        u = new a_2();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return u instanceof a_2;
    }

    @Override
    public boolean isDone() {
        // True as soon as j stores a future, whereas Guava's AbstractFuture stays not done until
        // that set future completes.
        return u != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        throw new ExecutionException(new UnsupportedOperationException());
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new TimeoutException();
    }
}
