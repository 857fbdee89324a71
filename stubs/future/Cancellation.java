// Stand-in for Guava's AbstractFuture.Cancellation under the name the code uses.
package future;

public final class Cancellation {
    public final boolean wasInterrupted;

    public Cancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
