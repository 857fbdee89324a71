/*
 * Animates a power-save spinner by stepping its rotation on each tick and rescheduling itself on
 * the parent while the parent is running.
 */
package cyrorio.player.bypass.material.progress;

import android.os.SystemClock;

public final class ProgressTickRunnable implements Runnable {
    public final PowerSaveModeDelegate delegate;

    public ProgressTickRunnable(PowerSaveModeDelegate powerSaveModeDelegate) {
        this.delegate = powerSaveModeDelegate;
    }

    @Override
    public final void run() {
        PowerSaveModeDelegate delegate = this.delegate;
        // Steps 50 degrees and wraps, so 340 becomes 390 % 360 = 30.
        PowerSaveModeDelegate.setCurrentRotation(delegate, (PowerSaveModeDelegate.getCurrentRotation(delegate) + 50) % 360);
        if (PowerSaveModeDelegate.getParent(delegate).isRunning()) {
            PowerSaveModeDelegate.getParent(delegate).scheduleSelf(this, SystemClock.uptimeMillis() + PowerSaveModeDelegate.getFrameDelay());
        }
        // This runs even after the parent has stopped, so the final step still gets a redraw.
        PowerSaveModeDelegate.getParent(delegate).invalidate();
    }
}
