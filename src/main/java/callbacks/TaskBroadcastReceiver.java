/*
 * Forwards a broadcast to its owner, chosen by kind. Kind 3 calls onFinish on a BaseTask. Every
 * other kind runs TaskRunnable kind 21 inline with this receiver and the receiving context, which
 * re-reads the network type.
 */
package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.TaskRunnable;
import app.util.BaseTask;

/**
 * R8 merged broadcast receiver; kind picks the role and owner is what it reports to. Kind 3 tells
 * a BaseTask that its broadcast arrived; kind 8 re-reads the network type for a player's network
 * observer when connectivity changes (TaskRunnable kind 21).
 */
public final class TaskBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public TaskBroadcastReceiver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 3:
                ((BaseTask) this.owner).onFinish();
                return;
            default:
                // The runnable is run directly, not posted, so it runs on the thread that delivers
                // the broadcast.
                new TaskRunnable(21, this, context).run();
                return;
        }
    }
}
