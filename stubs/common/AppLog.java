// Bridge: common.AppLog is media3's androidx.media3.common.util.Log under the name the code uses (error = Log.e, warn = Log.w).
package common;

import androidx.media3.common.util.Log;

public final class AppLog {

    private AppLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
