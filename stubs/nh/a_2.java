// Stand-in for Kotlin's Function0 under an odd name, implemented by network.listeners.ListenerNotifier.
package nh;

public interface a_2 {
    Object invoke();
}
