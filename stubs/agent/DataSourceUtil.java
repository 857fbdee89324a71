// Bridge: agent.DataSourceUtil is media3's Util.getUserAgent under the name the code uses.
package agent;

import android.content.Context;

import androidx.media3.common.util.Util;

public final class DataSourceUtil {
    private DataSourceUtil() {
    }

    /** Util.getUserAgent. */
    public static String create(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
