package cyrorio.player.bypass.material.progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The animated spinner. A rotation animator turns the arc for ever; the sweep grows from the
 * minimum to the maximum angle (appearing), then shrinks back from its start side (disappearing)
 * and the next colour is taken. A progressive stop shrinks the arc to nothing and stops the
 * drawable. The animator listeners are DelegateUpdateListener and DelegateAnimatorListener, which
 * reach the state through the static accessors below.
 */
public final class DefaultDelegate implements CircularProgressDrawable.Delegate {

    public static final long ROTATION_DURATION_MS = 2000L;
    public static final long SWEEP_DURATION_MS = 600L;
    public static final long END_DURATION_MS = 200L;

    public final CircularProgressDrawable parent;
    public final int[] colors;
    public final int minSweepAngle;
    public final int maxSweepAngle;

    public final ValueAnimator rotationAnimator;
    public final ValueAnimator sweepAppearingAnimator;
    public final ValueAnimator sweepDisappearingAnimator;
    public final ValueAnimator endAnimator;

    public boolean modeAppearing;
    public boolean firstSweepAnimation;
    public int currentColor;
    public int colorIndex;
    public float currentSweepAngle;
    public float currentRotationAngle;
    public float currentRotationAngleOffset;
    public float currentEndRatio = 1f;
    public ProgressStopListener stopListener;

    DefaultDelegate(CircularProgressDrawable parent) {
        this.parent = parent;
        this.colors = parent.colors;
        this.minSweepAngle = parent.minSweepAngle;
        this.maxSweepAngle = parent.maxSweepAngle;
        this.currentColor = colors[0];

        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration((long) (ROTATION_DURATION_MS / parent.rotationSpeed));
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.addUpdateListener(new DelegateUpdateListener(this, 0));

        sweepAppearingAnimator = ValueAnimator.ofFloat(minSweepAngle, maxSweepAngle);
        sweepAppearingAnimator.setInterpolator(new DecelerateInterpolator());
        sweepAppearingAnimator.setDuration((long) (SWEEP_DURATION_MS / parent.sweepSpeed));
        sweepAppearingAnimator.addUpdateListener(new DelegateUpdateListener(this, 1));
        sweepAppearingAnimator.addListener(new DelegateAnimatorListener(this, 0));

        sweepDisappearingAnimator = ValueAnimator.ofFloat(maxSweepAngle, minSweepAngle);
        sweepDisappearingAnimator.setInterpolator(new DecelerateInterpolator());
        sweepDisappearingAnimator.setDuration((long) (SWEEP_DURATION_MS / parent.sweepSpeed));
        sweepDisappearingAnimator.addUpdateListener(new DelegateUpdateListener(this, 2));
        sweepDisappearingAnimator.addListener(new DelegateAnimatorListener(this, 1));

        endAnimator = ValueAnimator.ofFloat(1f, 0f);
        endAnimator.setInterpolator(new LinearInterpolator());
        endAnimator.setDuration(END_DURATION_MS);
        endAnimator.addUpdateListener(new DelegateUpdateListener(this, 3));
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float startAngle = currentRotationAngle - currentRotationAngleOffset;
        float sweepAngle = currentSweepAngle;
        if (!modeAppearing) {
            startAngle = startAngle + (360 - sweepAngle);
        }
        startAngle %= 360;
        if (currentEndRatio < 1f) {
            float newSweepAngle = sweepAngle * currentEndRatio;
            startAngle = (startAngle + (sweepAngle - newSweepAngle)) % 360;
            sweepAngle = newSweepAngle;
        }
        canvas.drawArc(parent.getDrawableBounds(), startAngle, sweepAngle, false, paint);
    }

    @Override
    public void start() {
        endAnimator.cancel();
        firstSweepAnimation = true;
        currentEndRatio = 1f;
        colorIndex = 0;
        currentColor = colors[0];
        parent.getCurrentPaint().setColor(currentColor);
        rotationAnimator.start();
        sweepAppearingAnimator.start();
    }

    @Override
    public void stop() {
        rotationAnimator.cancel();
        sweepAppearingAnimator.cancel();
        sweepDisappearingAnimator.cancel();
        endAnimator.cancel();
    }

    @Override
    public void progressiveStop(ProgressStopListener listener) {
        if (!parent.isRunning() || endAnimator.isRunning()) {
            return;
        }
        stopListener = listener;
        endAnimator.addListener(new DelegateAnimatorListener(this, 2));
        endAnimator.start();
    }

    private void setSweepAngle(float angle) {
        currentSweepAngle = angle;
        parent.invalidate();
    }

    // Accessors for the animator listeners.

    public static void onRotationUpdate(DefaultDelegate d, ValueAnimator animator) {
        d.currentRotationAngle = animator.getAnimatedFraction() * 360f;
        d.parent.invalidate();
    }

    /** The first sweep grows from nothing; later ones from the minimum angle. */
    public static void onSweepAppearingUpdate(DefaultDelegate d, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        float angle = d.firstSweepAnimation
                ? fraction * d.maxSweepAngle
                : d.minSweepAngle + fraction * (d.maxSweepAngle - d.minSweepAngle);
        d.setSweepAngle(angle);
    }

    public static void onSweepDisappearingUpdate(DefaultDelegate d, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        d.setSweepAngle(d.maxSweepAngle - fraction * (d.maxSweepAngle - d.minSweepAngle));
    }

    public static void onEndUpdate(DefaultDelegate d, ValueAnimator animator) {
        d.currentEndRatio = 1f - animator.getAnimatedFraction();
        d.parent.invalidate();
    }

    public static void onSweepAppearingStart(DefaultDelegate d) {
        d.modeAppearing = true;
    }

    public static void finishSweepAppearing(DefaultDelegate d) {
        d.firstSweepAnimation = false;
    }

    /** The disappearing arc keeps its end still, so the offset moves by the part not drawn. */
    public static void prepareSweepDisappearing(DefaultDelegate d) {
        d.modeAppearing = false;
        d.currentRotationAngleOffset = d.currentRotationAngleOffset + (360 - d.maxSweepAngle);
    }

    public static void finishSweepDisappearing(DefaultDelegate d) {
        d.modeAppearing = true;
        d.currentRotationAngleOffset += d.minSweepAngle;
    }

    /** The stop has run to its end: nothing is drawn and the listener is told. */
    public static void finishEndAnimation(DefaultDelegate d) {
        d.currentEndRatio = 0f;
        ProgressStopListener listener = d.stopListener;
        d.stopListener = null;
        if (listener != null) {
            listener.onStop(d.parent);
        }
    }

    public static ValueAnimator getSweepAppearingAnimator(DefaultDelegate d) {
        return d.sweepAppearingAnimator;
    }

    public static ValueAnimator getSweepDisappearingAnimator(DefaultDelegate d) {
        return d.sweepDisappearingAnimator;
    }

    public static ValueAnimator getEndAnimator(DefaultDelegate d) {
        return d.endAnimator;
    }

    public static int getColorIndex(DefaultDelegate d) {
        return d.colorIndex;
    }

    public static void setColorIndex(DefaultDelegate d, int index) {
        d.colorIndex = index;
    }

    public static int[] getColors(DefaultDelegate d) {
        return d.colors;
    }

    public static int getCurrentColor(DefaultDelegate d) {
        return d.currentColor;
    }

    public static void setCurrentColor(DefaultDelegate d, int color) {
        d.currentColor = color;
    }

    public static CircularProgressDrawable getParent(DefaultDelegate d) {
        return d.parent;
    }
}
