// Bridge: a.a_2 is androidx.core's WindowCompat under the name the code uses.
package a;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class a_2 {
    /** setDecorFitsSystemWindows. */
    public static void T(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
