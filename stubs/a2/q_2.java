// Bridge: a2.q_2 is media3's DefaultHttpDataSource.Factory (a final class, so wrapped) under the name the code uses: w is the user agent, v the transfer listener, z allowCrossProtocolRedirects, A keepPostFor302Redirects. Each data source is made by a real DefaultHttpDataSource.Factory from the current settings.
package a2;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.util.HashMap;
import java.util.Map;

public final class q_2 implements HttpDataSource.Factory {
    /** The user agent; null keeps media3's default. */
    public String w;
    public TransferListener v;
    public boolean z;
    public boolean A;
    public final Map<String, String> defaultRequestProperties = new HashMap<>();

    @Override
    public HttpDataSource createDataSource() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(w)
                .setTransferListener(v)
                .setAllowCrossProtocolRedirects(z)
                .setKeepPostFor302Redirects(A)
                .setDefaultRequestProperties(defaultRequestProperties)
                .createDataSource();
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
        this.defaultRequestProperties.clear();
        this.defaultRequestProperties.putAll(defaultRequestProperties);
        return this;
    }
}
