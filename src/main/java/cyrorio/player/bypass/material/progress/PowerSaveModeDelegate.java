package cyrorio.player.bypass.material.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * Power-save spinner: a fixed 300 degree arc that ProgressTickRunnable turns by 50 degrees once a
 * second, with no animators running.
 */
public final class PowerSaveModeDelegate implements CircularProgressDrawable.Delegate {

    public static final long FRAME_DELAY_MS = 1000L;
    public static final int ARC_SWEEP = 300;

    public final CircularProgressDrawable parent;
    public final ProgressTickRunnable tick;
    public int currentRotation;

    PowerSaveModeDelegate(CircularProgressDrawable parent) {
        this.parent = parent;
        this.tick = new ProgressTickRunnable(this);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawArc(parent.getDrawableBounds(), currentRotation, ARC_SWEEP, false, paint);
    }

    @Override
    public void start() {
        parent.invalidate();
        parent.scheduleSelf(tick, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
    }

    @Override
    public void stop() {
        parent.unscheduleSelf(tick);
    }

    /** There is no shrinking here: the drawable stops at once and listener is told. */
    @Override
    public void progressiveStop(ProgressStopListener listener) {
        parent.stop();
        if (listener != null) {
            listener.onStop(parent);
        }
    }

    public static int getCurrentRotation(PowerSaveModeDelegate delegate) {
        return delegate.currentRotation;
    }

    public static void setCurrentRotation(PowerSaveModeDelegate delegate, int rotation) {
        delegate.currentRotation = rotation;
    }

    public static CircularProgressDrawable getParent(PowerSaveModeDelegate delegate) {
        return delegate.parent;
    }

    public static long getFrameDelay() {
        return FRAME_DELAY_MS;
    }
}
