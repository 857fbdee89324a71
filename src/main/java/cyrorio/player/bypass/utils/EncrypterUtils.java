/*
 * Converts strings to and from Base64 with the DEFAULT flag (0), using the platform default
 * charset, so encoded output ends with a newline.
 */
package cyrorio.player.bypass.utils;

import android.util.Base64;

import androidx.annotation.Keep;

@Keep
public class EncrypterUtils {
    private EncrypterUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static String decodeBase64(String base64) {
        return new String(Base64.decode(base64, 0));
    }

    public static String toBase64(String original) {
        return new String(Base64.encode(original.getBytes(), 0));
    }
}
