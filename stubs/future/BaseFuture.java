// Stand-in for Guava's AbstractFuture under the name the code uses: value holds the result, a Failure or a Cancellation; cancelDelegate runs once it is done.
package future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BaseFuture implements Future {
    private static final Object NULL = new Object();

    public volatile Object value;

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    /**
     * Guava rejects a null error, but here it is stored, and get then throws ExecutionException
     * with a null cause.
     */
    public boolean setException(Throwable error) {
        return complete(new Failure(error));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Unlike Guava, nothing calls interruptTask() when mayInterruptIfRunning is true.
        return complete(new Cancellation(mayInterruptIfRunning));
    }

    /** Runs after the future is done. */
    public void cancelDelegate() {
    }

    private boolean complete(Object state) {
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = state;
            notifyAll();
        }
        cancelDelegate();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                // With under 1 ms left this truncates to 0 and times out early, where Guava waits
                // out the remaining nanoseconds.
                long remainingMs = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                if (remainingMs <= 0) {
                    throw new TimeoutException();
                }
                wait(remainingMs);
            }
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object state = value;
        if (state instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).error);
        }
        return state == NULL ? null : state;
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
