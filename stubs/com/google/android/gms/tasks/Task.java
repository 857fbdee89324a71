// Stand-in for Play services' Task: a small working task, finished once by its TaskCompletionSource with a result or an exception.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A plain RuntimeException here; the library's Task throws
                // RuntimeExecutionException, its subclass.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Throws the failure itself when it is of the given type. */
    public <X extends Exception> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                if (exceptionType.isInstance(exception)) {
                    throw exceptionType.cast(exception);
                }
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** The listener runs at once when the task has finished, else when it finishes. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs the listener on the calling thread; the library's Task posts it to the main thread.
        listener.onComplete(this);
        return this;
    }

    boolean finish(TResult result, Exception exception) {
        List<OnCompleteListener<TResult>> toNotify;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run on the finishing thread, unlike the library's Task, which dispatches them
        // on the main thread.
        for (OnCompleteListener<TResult> listener : toNotify) {
            listener.onComplete(this);
        }
        return true;
    }
}
