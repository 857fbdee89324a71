/*
 * Forwards every hostname check to the verifier that HttpsURLConnection held as default when this
 * class was loaded.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default HTTPS hostname verifier.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once, so installing this class as the default later does not make it call itself.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
