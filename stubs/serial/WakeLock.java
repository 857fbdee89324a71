// Stand-in for a library wake lock held while a task runs: no wake lock is taken here, so release() has nothing to free.
package serial;

public final class WakeLock {
    public void release() {
    }
}
