// Bridge: y1.c_2 is media3's Assertions under the name the code uses: b checkArgument, g checkState.
package y1;

import androidx.media3.common.util.Assertions;

public final class c_2 {
    private c_2() {
    }

    public static void b(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void g(boolean expression) {
        Assertions.checkState(expression);
    }
}
