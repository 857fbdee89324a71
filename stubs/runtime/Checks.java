// Stand-in for Kotlin's Intrinsics (null checks) under the name the code uses.
package runtime;

public final class Checks {
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // Kotlin's message also names the method, while this one names only the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
