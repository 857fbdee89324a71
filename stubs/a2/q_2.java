// Bridge: a2.q_2 is media3's DefaultHttpDataSource.Factory under the name the code uses (see sourceconfig.MediaSourceConfig): w is the user agent, v the transfer listener, z allowCrossProtocolRedirects, A keepPostFor302Redirects.
package a2;

import androidx.media3.datasource.TransferListener;

import sourceconfig.MediaSourceConfig;

public final class q_2 extends MediaSourceConfig {
    public String w;
    public TransferListener v;
    public boolean z;
    public boolean A;

    @Override
    public String userAgent() {
        return w;
    }

    @Override
    public TransferListener transferListener() {
        return v;
    }

    @Override
    public boolean allowCrossProtocolRedirects() {
        return z;
    }

    @Override
    public boolean keepPostFor302Redirects() {
        return A;
    }
}
