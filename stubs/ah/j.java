// Stand-in for Kotlin's Unit under an odd name, returned by network.listeners.ListenerNotifier.
package ah;

public final class j {
    public static final j a = new j();

    private j() {
    }
}
