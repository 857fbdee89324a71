/*
 * Immutable pair of speeds handed from DownloadTask to its callback; both fields are set once in
 * the constructor and never change.
 */
package data;

import java.math.BigDecimal;

/**
 * One sample of the speed test, in bits per second.
 */
public final class SpeedResult {
    public final BigDecimal downloadSpeed;
    public final BigDecimal uploadSpeed;

    public SpeedResult(BigDecimal downloadSpeed, BigDecimal uploadSpeed) {
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }
}
