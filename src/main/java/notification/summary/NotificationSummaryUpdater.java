/*
 * Contract for updating or clearing group summary notifications after a dismissal, a summary click
 * or a removed child.
 */
package notification.summary;

import fh.c_2;

public interface NotificationSummaryUpdater {

    Object updatePossibleDependentSummaryOnDismiss(int permission, c_2 callback);
    Object clearNotificationOnSummaryClick(String dismissedGroup, c_2 callback);
    Object updateSummaryNotificationAfterChildRemoved(String group, boolean notDismissed, c_2 onRefreshActivity);

}
