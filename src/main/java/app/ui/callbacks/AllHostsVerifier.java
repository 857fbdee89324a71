/*
 * Decides whether an HTTPS connection may proceed for a host name by asking the verifier the
 * platform had as its default when this class loaded. Every mode returns that verifier's answer
 * unchanged.
 */
package app.ui.callbacks;

import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.util.PlayerUtils;
import cyrorio.player.activity.DownloadService;

public final class AllHostsVerifier implements HostnameVerifier {

    /**
     * Captured once during class initialization, so a default verifier installed later through
     * HttpsURLConnection is not the one consulted here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int mode;

    public AllHostsVerifier(int i) {
        this.mode = i;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        switch (this.mode) {
            case 0:
                DownloadService downloadService = DownloadService.instance;
                return PLATFORM_VERIFIER.verify(str, sSLSession);
            default:
                return PLATFORM_VERIFIER.verify(str, sSLSession);
        }
    }
}
