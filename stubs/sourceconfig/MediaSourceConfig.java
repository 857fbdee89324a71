// Bridge: sourceconfig.MediaSourceConfig is media3's DefaultHttpDataSource.Factory (a final class, so wrapped) under the name the code uses; dataSource is the user agent. Each data source is made by a real DefaultHttpDataSource.Factory from the current settings.
package sourceconfig;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.util.HashMap;
import java.util.Map;

public class MediaSourceConfig implements HttpDataSource.Factory {
    /** The user agent; null keeps media3's default. */
    public String dataSource;
    public final Map<String, String> defaultRequestProperties = new HashMap<>();

    public String userAgent() {
        return dataSource;
    }

    public TransferListener transferListener() {
        return null;
    }

    public boolean allowCrossProtocolRedirects() {
        return false;
    }

    public boolean keepPostFor302Redirects() {
        return false;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent())
                .setTransferListener(transferListener())
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects())
                .setKeepPostFor302Redirects(keepPostFor302Redirects())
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
