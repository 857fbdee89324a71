// Stand-in for Kotlin's Intrinsics under an odd name: the null checks the code calls.
package oh;

public final class h_2 {
    /** checkNotNullParameter. */
    public static void f(Object value, String name) {
        if (value == null) {
            // Kotlin's message also names the calling class and method.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** checkNotNull. */
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
