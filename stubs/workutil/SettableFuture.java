// Stand-in for WorkManager's SettableFuture: keeps the value or the future it is set to.
package workutil;

/**
 * Unlike WorkManager's SettableFuture, this cannot be read, awaited or cancelled.
 */
public final class SettableFuture {

    private Object value;
    private Object future;
    private boolean done;

    public synchronized boolean set(Object value) {
        if (done) return false;
        this.value = value;
        done = true;
        return true;
    }

    public synchronized boolean setFuture(Object future) {
        if (done) return false;
        this.future = future;
        done = true;
        return true;
    }
}
