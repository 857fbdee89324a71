// Stand-in for media3's Loader.Callback under an odd name (implemented by app.media.InstallerHelper): q load completed, g canceled, p error, u started.
package w2;

import java.io.IOException;

public interface i_2 {
    void q(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    void g(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    i4.d_2 p(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void u(k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);
}
