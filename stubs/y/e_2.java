// Stand-in for a Kotlin enum-ordinal helper under an odd name, reached only by network.listeners.PlayerEventTracker (YouTube player, not rebuilt).
package y;

public final class e_2 {
    /** The state code as it is. */
    public static int d(int state) {
        return state;
    }
}
