/*
 * Is its own Runnable. execute posts a first step that calls onStartPairing and schedules run one
 * interval later. run then reschedules itself until the device is connected or checks reaches
 * MAX_CHECKS. Once connected, the listener is cast to LauncherActivity, so it must be one. checks
 * is never reset, so the task serves a single attempt.
 */
package cyrorio.player.bypass;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.callbacks.LauncherHolder;
import cyrorio.player.activity.LauncherActivity;
import cyrorio.player.bypass.utils.NetworkUtils;
import loaders.ConfigLoader;

/**
 * Started by the splash screen when it finds no connection on a later start: it tells the
 * listener that it is waiting, then checks the connection once a second. As soon as the device is
 * connected it takes the route of an online start: ConfigLoader loads the maker's settings and
 * then tells the launcher onConnected or onError. After MAX_CHECKS failed checks the listener gets
 * onError(null).
 * Every callback runs on the main thread, and none runs once the activity is finishing.
 */
public class VerificationTask implements Runnable {

    /**
     * With 10 checks one second apart, the first check runs at about 1 s and the last failure,
     * followed by onError(null), at about 10 s.
     */
    public static final int MAX_CHECKS = 10;
    public static final long CHECK_INTERVAL_MS = 1000L;

    public final Context context;
    public final VerificationListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int checks = 0;

    public VerificationTask(Context context, VerificationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        handler.post(() -> {
            if (isGone()) return;
            listener.onStartPairing();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        });
    }

    @Override
    public void run() {
        if (isGone()) return;
        if (NetworkUtils.isConnected(context)) {
            // This throws ClassCastException for any listener that is not a LauncherActivity.
            LauncherActivity launcher = (LauncherActivity) listener;
            new ConfigLoader(launcher, new LauncherHolder(launcher)).start();
            return;
        }
        // Only failed checks are counted; on the tenth failure checks equals MAX_CHECKS and
        // rescheduling stops.
        checks++;
        if (checks >= MAX_CHECKS) {
            listener.onError(null);
            return;
        }
        handler.postDelayed(this, CHECK_INTERVAL_MS);
    }

    /**
     * A context that is not an Activity never counts as gone.
     */
    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
