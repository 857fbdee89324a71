/*
 * Runs one of two UI steps on the add-single-URL screen, picked by an action code. Code 0 restores
 * the add button after loading, and any other code records the login type and opens the
 * single-stream screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import cyrorio.player.R;
import cyrorio.player.activity.AddSingleURLActivity;
import cyrorio.player.activity.SingleStreamActivity;
import cyrorio.player.bypass.utils.DeviceUtils;

public final class AddSingleUrlRunnable implements Runnable {

    public final int action;
    public final AddSingleURLActivity activity;

    public AddSingleUrlRunnable(final AddSingleURLActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {

            case 0:
                // Skipped while the activity is finishing, so a late run doesn't touch views of a
                // closing screen.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    // On a TV box, focus returns to the add button so remote navigation can go on.
                    if (DeviceUtils.isTvBox(activity)) activity.findViewById(R.id.ll_btn_add).requestFocus();
                }
                break;

            default:
                activity.store.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }
}
