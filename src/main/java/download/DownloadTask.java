/*
 * Measures download speed on a worker thread. execute starts measure, which reads the response
 * body in 16 KB chunks and counts the bytes. After any read that lands half a second or more past
 * the last report, it reports a rate; it reports once more when the stream ends or fails. Both
 * rates come from the same bytes-and-elapsed-time formula in rate. Each report wraps the rate in a
 * SpeedResult and calls onSpeedUpdate from the worker thread.
 */
package download;

import android.content.Context;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import app.task.DispatchingCallback;
import data.SpeedResult;

/**
 * The speed test of NetworkSpeedActivity: type 1 downloads the test file at url on its own thread
 * and reports the transfer rate to callback.onSpeedUpdate about every half second and once at the
 * end (0 when the download fails). The test has a single leg, the download, so its rate fills both
 * the download and the upload field of each sample.
 */
public final class DownloadTask {

    /**
     * Minimum gap in milliseconds between two progress reports.
     */
    public static final long REPORT_INTERVAL_MS = 500L;

    public DispatchingCallback callback;
    public Context context;
    public int type;
    public String url;

    public void execute() {
        // Each call starts a new thread, so calling execute twice runs two downloads at the same
        // time against the same callback.
        new Thread(this::measure).start();
    }

    private void measure() {
        long start = System.nanoTime();
        long bytes = 0;
        long lastReport = start;
        // Stays zero when anything throws, so a failed test still ends with a report.
        BigDecimal rate = BigDecimal.ZERO;
        // Null until openConnection succeeds, so the finally block skips disconnect when the URL
        // cannot be parsed.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 15 s and each read up to 30 s; a timeout throws and makes
            // the result 0.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Caches are turned off so the bytes come over the network and not from a local copy.
            connection.setUseCaches(false);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes += n;
                    long now = System.nanoTime();
                    // Nanoseconds are turned into milliseconds here. The check runs only when a
                    // read returns, so a stall longer than half a second produces no report until
                    // data arrives again.
                    if ((now - lastReport) / 1000000L >= REPORT_INTERVAL_MS) {
                        lastReport = now;
                        report(rate(bytes, now - start));
                    }
                }
            }
            // The final rate covers the whole transfer from before the connection opened, so
            // connection setup time lowers it.
            rate = rate(bytes, System.nanoTime() - start);
        } catch (Exception e) {
            rate = BigDecimal.ZERO;
        } finally {
            // Runs on success and on failure, always before the final report.
            if (connection != null) connection.disconnect();
        }
        // Always sent once, after the connection is closed, so the last value the callback sees is
        // the whole-test rate or 0.
        report(rate);
    }

    private void report(BigDecimal rate) {
        // With no callback set, the test still runs but reports nothing.
        if (callback != null) callback.onSpeedUpdate(new SpeedResult(rate, rate));
    }

    /** Bits per second for bytes read in elapsedNanos. */
    private static BigDecimal rate(long bytes, long elapsedNanos) {
        // Elapsed time is held to at least 1 ns, so an instant read cannot divide by zero.
        double seconds = Math.max(elapsedNanos, 1L) / 1e9;
        // For example, 1,000,000 bytes in 2 s gives 8,000,000 / 2 = 4,000,000 bits per second.
        return BigDecimal.valueOf(bytes * 8.0 / seconds);
    }
}
