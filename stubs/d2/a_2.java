// Stand-in: d2.a_2 is media3's AnalyticsListener.EventTime under the name a library branch uses; a plain type holding the media period it names.
package d2;

public final class a_2 {
    public final Object mediaPeriodId;

    public a_2(Object mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
