package h1;

/**
 * Builds a message around a count.
 */
public final class PrefsHelper {

    /** prefix, count and suffix joined. */
    public static String buildMessage(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
