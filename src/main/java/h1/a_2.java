package h1;

/**
 * R8 merged static helpers. o checks a parameter that must not be null and names it in the
 * error.
 */
public final class a_2 {

    public static void o(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
