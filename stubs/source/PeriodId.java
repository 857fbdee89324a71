// Stand-in for media3's MediaSource.MediaPeriodId under the name the code uses, reached only by library branches of app.tasks.DispatchRunnable: periodUid, and whether it is an ad (adGroupIndex set).
package source;

import java.util.Objects;

public class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid) {
        this(periodUid, -1);
    }

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId that = (PeriodId) other;
        // Only the uid and the ad group index count here; media3's MediaPeriodId also compares its
        // other ad and window fields.
        return Objects.equals(periodUid, that.periodUid) && adGroupIndex == that.adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
