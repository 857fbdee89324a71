// Stand-in for Kotlin's Lambda base class under an odd name, extended by network.listeners.ListenerNotifier.
package oh;

public abstract class i_2 {
    public final int arity;

    public i_2(int arity) {
        this.arity = arity;
    }
}
