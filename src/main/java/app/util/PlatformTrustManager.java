/*
 * Wraps the platform's default X509 trust manager, so the certificates accepted are exactly the
 * platform's. It either installs the wrapper, with the platform hostname verifier, as the
 * process-wide default for HttpsURLConnection, or builds a socket factory from it for other
 * clients.
 */
package app.util;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default X509 trust manager; a rejected certificate is
 * thrown on as IllegalArgumentException.
 */
public final class PlatformTrustManager implements X509TrustManager {

    /**
     * Created on the first installAsDefault call and reused after that; a value assigned
     * beforehand is used instead.
     */
    public static TrustManager[] trustManagers;
    public static final X509Certificate[] _AcceptedIssuers = {};

    /**
     * Each instance looks up the default manager when constructed.
     */
    private final X509TrustManager platformManager = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                // The first X509TrustManager the factory returns is used.
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platformManager.checkClientTrusted(x509Certificates, s);
        } catch (CertificateException e) {
            // Rethrown unchecked because these overrides declare no CertificateException; callers
            // get an IllegalArgumentException with the original as its cause.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platformManager.checkServerTrusted(x509Certificates, s);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformManager.getAcceptedIssuers();
    }

    public static void installAsDefault() {
        try {
            // The hostname verifier is set first, so it changes even when building the SSL context
            // then fails and is only logged.
            HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
            SSLContext sc = SSLContext.getInstance("TLS");

            if (trustManagers == null) {
                trustManagers = new TrustManager[] {new PlatformTrustManager()};
            }

            // Null key managers means no client certificate is offered.
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e("HttpsTrustManager", "Error enabling SSL", e);
        }
    }

    public static SSLSocketFactory createSocketFactory() {
        try {
            // Builds a new trust manager on every call, and any failure becomes a RuntimeException
            // instead of being logged.
            SSLContext ctx = SSLContext.getInstance("SSL");
            ctx.init(null, new TrustManager[] { new PlatformTrustManager() }, new SecureRandom());
            return ctx.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
