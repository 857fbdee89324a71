/*
 * Applies one speed reading to a NetworkSpeedActivity reached through the DispatchingCallback's
 * target. Action 0 sets the arrow straight to currentRotation and shows the total speed. Any other
 * action animates the arrow from previousRotation to currentRotation over 500 ms and shows the
 * download speed. Both rotation values are read from the activity when run() executes, not when
 * this object is built.
 */
package app.ui.callbacks;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.task.DispatchingCallback;
import cyrorio.player.activity.NetworkSpeedActivity;

public final class SpeedUpdateRunnable implements Runnable {

    public final double speed;
    public final int action;
public final DispatchingCallback holder;
    public SpeedUpdateRunnable(DispatchingCallback holder, double speed, int action) {
        this.action = action;
        this.holder = holder;
        this.speed = speed;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                NetworkSpeedActivity activity = (NetworkSpeedActivity) holder.target;
                activity.speedArrow.setRotation(activity.currentRotation);
                activity.totalSpeedText.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(speed));
                break;

            default:
                // Both pivots are 0.5 of the arrow's own size, so the arrow turns about its
                // centre.
                RotateAnimation rotate = new RotateAnimation(((NetworkSpeedActivity) holder.target).previousRotation, ((NetworkSpeedActivity) holder.target).currentRotation, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(500);
                ((NetworkSpeedActivity) holder.target).speedArrow.startAnimation(rotate);
                ((NetworkSpeedActivity) holder.target).downloadSpeedText.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(speed));
                break;
        }

    }
}
