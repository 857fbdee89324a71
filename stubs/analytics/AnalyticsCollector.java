// Stand-in for media3's DefaultAnalyticsCollector: no analytics listeners here, so sent events go nowhere.
package analytics;

public final class AnalyticsCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();

    /** The event time of the period being read; there is none here. */
    public Object readingEventTime() {
        return null;
    }

    public Object eventTimeFor(Object periodId) {
        // Null here; media3's collector builds an EventTime for the period.
        return null;
    }

    public void sendEvent(Object eventTime, int eventFlag, Object listenerEvent) {
    }

    public static final class PeriodQueue {
        public Object playingPeriod;
    }
}
