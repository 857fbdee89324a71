// Stand-in for androidx.activity's EdgeToEdge (not in activity 1.2.4): enable() only lets the window draw behind the system bars.
package androidx.activity;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class EdgeToEdge {

    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
    }
}
