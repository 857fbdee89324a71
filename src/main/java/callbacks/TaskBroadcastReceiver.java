package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.TaskRunnable;
import app.util.BaseTask;

/**
 * R8 merged broadcast receiver; a picks the role and b is what it reports to. Kind 3 tells a
 * BaseTask that its broadcast arrived; kind 8 re-reads the network type for a player's network
 * observer when connectivity changes (TaskRunnable kind 21).
 */
public final class TaskBroadcastReceiver extends BroadcastReceiver {
    public final int a;
    public final Object b;

    public TaskBroadcastReceiver(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.a) {
            case 3:
                ((BaseTask) this.b).onFinish();
                return;
            default:
                new TaskRunnable(21, this, context).run();
                return;
        }
    }
}
