// Bridge: se.k0_2 is Picasso's Utils under the name the code uses (a = checkMain).
package se;

import android.os.Looper;

public final class k0_2 {
    private k0_2() {
    }

    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }
}
