// Stand-in for a library helper under an odd name: a_4 holds the shared AudioManager, W upper-cases ASCII letters (Guava's Ascii.toUpperCase).
package w1;

import android.media.AudioManager;

public final class c_2 {
    public static AudioManager a_4;

    public static String W(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'a' && chars[i] <= 'z') {
                chars[i] = (char) (chars[i] - 32);
            }
        }
        return new String(chars);
    }
}
