// Bridge: hi.w_2 is OkHttp's OkHttpClient.Builder under the name the code uses (c = interceptors, w/x/y = connect/read/write timeouts in ms, l = hostname verifier, a = sslSocketFactory).
package hi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public final class w_2 {
    public final List<Interceptor> c = new ArrayList<>();
    /**
     * These are raw fields, so a negative value throws only in build(), where OkHttp's timeout
     * setters reject it at once; 0 still means no timeout.
     */
    public int w = 10_000;
    public int x = 10_000;
    public int y = 10_000;
    /** Null keeps OkHttp's default verifier. */
    public HostnameVerifier l;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;

    public w_2 a(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }

    okhttp3.OkHttpClient build() {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(w, TimeUnit.MILLISECONDS)
                .readTimeout(x, TimeUnit.MILLISECONDS)
                .writeTimeout(y, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : c) {
            builder.addInterceptor(interceptor);
        }
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        if (l != null) {
            builder.hostnameVerifier(l);
        }
        return builder.build();
    }
}
