// Bridge: w2.g_2 is media3's DefaultBandwidthMeter (a final class, so wrapped) under the name the code uses: built from initial bitrate estimates per network type, and a real TransferListener. The other short fields and methods are reached only by library branches and do the least.
package w2;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Map;

public final class g_2 implements TransferListener, a2.e0_2 {
    /** The real media3 meter. */
    public final DefaultBandwidthMeter meter;
    public final Context a;
    public boolean e;
    public final s_2 f = new s_2();
    public int g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public int n;
    public String o;

    public final Map<Integer, Long> initialBitrateEstimates;

    public g_2(Context context, Map<Integer, Long> initialBitrateEstimates) {
        this.a = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        for (Map.Entry<Integer, Long> entry : initialBitrateEstimates.entrySet()) {
            builder.setInitialBitrateEstimate(entry.getKey(), entry.getValue());
        }
        this.meter = builder.build();
    }

    /** The initial bitrate estimate for a network type. */
    public long a(int networkType) {
        Long estimate = initialBitrateEstimates.get(networkType);
        return estimate != null ? estimate : meter.getBitrateEstimate();
    }

    /** Reports a bandwidth sample (no event listeners here). */
    public void b(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
    }

    /** A transfer of dataSpec ended (library branch; nothing to do). */
    public synchronized void c(a2.o_2 dataSpec, boolean isNetwork) {
    }

    /** A transfer of dataSpec started (library branch; nothing to do). */
    public synchronized void d(a2.o_2 dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferStart(source, dataSpec, isNetwork);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        meter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferEnd(source, dataSpec, isNetwork);
    }
}
