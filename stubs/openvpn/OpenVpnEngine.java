// Stand-in for the OpenVPN engine: no tunnel is built here; it keeps the last profile it was handed (config text, user, password).
package openvpn;

import android.content.Context;

/**
 * The app hands a VPN profile to the engine through start. Nothing connects; the profile stays in
 * the static fields so a caller or a test can see what was handed over.
 */
public final class OpenVpnEngine {

    public static String config;
    public static String username;
    public static String password;

    private OpenVpnEngine() {
    }

    public static void start(Context context, String config, String username, String password) {
        OpenVpnEngine.config = config;
        OpenVpnEngine.username = username;
        OpenVpnEngine.password = password;
    }
}
