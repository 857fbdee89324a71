// Bridge: y1.y_2 is media3's Util under the name the code uses: G getUserAgent, I inferContentType, Q msToUs.
package y1;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.util.Util;

public final class y_2 {
    private y_2() {
    }

    public static String G(Context context, String applicationName) {
        return agent.DataSourceUtil.create(context, applicationName);
    }

    public static int I(Uri uri) {
        return Util.inferContentType(uri);
    }

    public static long Q(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
