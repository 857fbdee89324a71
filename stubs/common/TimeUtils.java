// Bridge: common.TimeUtils.scale is media3's Util.msToUs (milliseconds to microseconds, unset and end-of-source values kept) under the name the code uses.
package common;

import androidx.media3.common.util.Util;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long scale(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
