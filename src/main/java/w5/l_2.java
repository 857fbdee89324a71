/*
 * Holds one player object, set once at construction, for the callers that read it back.
 */
package w5;

/**
 * R8 merged holder of a player's controller; v is the player that TaskRunnable kinds 24 to 26
 * report video size, decoder counters and format changes for.
 */
public final class l_2 {
    public final Object v;

    public l_2(Object v) {
        this.v = v;
    }
}
