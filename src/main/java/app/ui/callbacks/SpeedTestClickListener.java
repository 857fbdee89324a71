/*
 * Handles clicks on NetworkSpeedActivity. Action 0 closes the screen. Any other action hides the
 * speed text, shows the progress bar and, 500 ms later on the main thread, runs an ActionRunnable
 * built with the activity and code 10.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.NetworkSpeedActivity;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final int action;
    public final NetworkSpeedActivity activity;

    public SpeedTestClickListener(NetworkSpeedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NetworkSpeedActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    activity.finish();
                    return;
                }
            default:
                {
                    activity.findViewById(R.id.tv_speed).setVisibility(View.GONE);
                    activity.findViewById(R.id.pb_speed).setVisibility(View.VISIBLE);
                    // Posting lets onClick return at once; the runnable runs on the main looper no
                    // sooner than 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 10), 500L);
                    return;
                }
        }
    }
}
