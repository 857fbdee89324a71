package w5;

/**
 * R8 merged class, reached only as the message that TaskRunnable kind 9 hands to the web player;
 * no member of it is used.
 */
public final class j {
}
