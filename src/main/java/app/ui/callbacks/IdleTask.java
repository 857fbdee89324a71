/*
 * Runnable whose mode picks one static int to read: mode 0 reads SettingActivity.ZERO, mode 1
 * reads AlarmManagerSchedulerBroadcastReceiver.a, and other modes return at once; no value is kept
 * or returned.
 */
package app.ui.callbacks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import cyrorio.player.activity.SettingActivity;

public final class IdleTask implements Runnable {
    public final int mode;

    public IdleTask(int mode) {
        this.mode = mode;
    }

    private final void idle() {}

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int zero = SettingActivity.ZERO;
                return;
            }
            case 1: {
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            default:
                return;
        }
    }
}
