// Stand-in for TransportRuntime's critical section under an odd name, implemented by app.ui.callbacks.MultiTaskRunner.
package m7;

public interface b_2 {
    Object g();
}
