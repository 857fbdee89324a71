// Stand-in: d2.f_2 is media3's DefaultAnalyticsCollector under the name a library branch uses; a plain type: no analytics listeners are registered here, so events go nowhere.
package d2;

public final class f_2 {
    /** Tracks the media periods; z is the current player media period. */
    public static final class MediaPeriodQueueTracker {
        public Object z;
    }

    public final MediaPeriodQueueTracker x = new MediaPeriodQueueTracker();

    /** Event time for the given media period. */
    public a_2 S(Object mediaPeriodId) {
        return new a_2(mediaPeriodId);
    }

    /** Event time for the current player media period. */
    public a_2 V() {
        return S(x.z);
    }

    /** Sends an event to the registered listeners (none here). */
    public void W(a_2 eventTime, int eventFlag, Object event) {
    }
}
