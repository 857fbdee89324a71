// Bridge: common.Assertions is media3's androidx.media3.common.util.Assertions under the name the code uses.
package common;

public final class Assertions {

    private Assertions() {
    }

    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return androidx.media3.common.util.Assertions.checkNotNull(reference, errorMessage);
    }
}
