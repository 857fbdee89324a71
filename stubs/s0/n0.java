// Bridge: s0.n0 is androidx.core's ViewCompat under the name the code uses; u() sets the window-insets listener.
package s0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class n0 extends ViewCompat {

    /** ViewCompat's static view map; callers only read it. */
    public static WeakHashMap viewMap = null;

    protected n0() {
    }

    /** setOnApplyWindowInsetsListener. */
    public static void u(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
