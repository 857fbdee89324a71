// Bridge: s0.f2_2 is androidx.core's WindowInsetsControllerCompat (its API 30+ and pre-26 forms) under the name the code uses; w() hides the status bar, J() lets a swipe show it for a while.
package s0;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class f2_2 {

    /** The platform controller (API 30+), or null. */
    public final WindowInsetsController a;
    /** The window; set by the caller for the API 30+ form. */
    public Window b;

    public f2_2(WindowInsetsController controller, Object insets) {
        this.a = controller;
    }

    public f2_2(Window window, Object insets) {
        this.a = null;
        this.b = window;
    }

    /** Hides the status bar. */
    public void w() {
        if (a != null && Build.VERSION.SDK_INT >= 30) {
            a.hide(WindowInsets.Type.statusBars());
        } else if (b != null) {
            new WindowInsetsControllerCompat(b, b.getDecorView()).hide(WindowInsetsCompat.Type.statusBars());
        }
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public void J() {
        if (a != null && Build.VERSION.SDK_INT >= 30) {
            a.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else if (b != null) {
            new WindowInsetsControllerCompat(b, b.getDecorView())
                    .setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
