/*
 * Static holder of one Random instance, created when the class loads.
 */
package util;

import java.util.Random;

/**
 * Holds the shared Random that some code paths read and leave unused.
 */
public final class AppUtils {

    public static final Random random = new Random();

    private AppUtils() {
    }
}
