// Stand-in for Kotlin's Intrinsics.checkNotNull under the name the code uses.
package checks;

public final class Checks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
