// Stand-in for Firebase In-App Messaging's logging helper: no Firebase here; it writes to android.util.Log.
package logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "FIAM.Display";

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
