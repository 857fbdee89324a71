// Stand-in for Firebase datatransport's AlarmManagerSchedulerBroadcastReceiver: no transport here; only its static value a is read.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Not a BroadcastReceiver here, unlike the library's receiver.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;

    private AlarmManagerSchedulerBroadcastReceiver() {
    }
}
