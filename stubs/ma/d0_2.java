// Stand-in for Firebase Messaging's wakeful-intent helper under an odd name, reached only by a library branch of app.ui.callbacks.MultiTaskRunner.
package ma;

import android.content.Intent;

public final class d0_2 {
    /** completeWakefulIntent: no wake lock is held here. */
    public static void a(Intent intent) {
    }
}
