// Stand-in for Kotlin's Continuation under an odd name, named only by notification.summary.NotificationSummaryUpdater.
package fh;

public interface c_2 {
}
