package cyrorio.player.bypass.material.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An indeterminate circular spinner: an arc that turns and grows and shrinks, changing colour on
 * each cycle. In power-save mode it only steps round once a second. A ProgressBar starts and stops
 * it as it is shown and hidden.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    /** What draws and animates the arc. */
    interface Delegate {
        void draw(Canvas canvas, Paint paint);

        void start();

        void stop();

        void progressiveStop(ProgressStopListener listener);
    }

    public final Paint paint;
    public final RectF drawableBounds = new RectF();
    public final int[] colors;
    public final float strokeWidth;
    public final float sweepSpeed;
    public final float rotationSpeed;
    public final int minSweepAngle;
    public final int maxSweepAngle;
    public final Delegate delegate;
    public boolean running;

    CircularProgressDrawable(int[] colors, float strokeWidth, float sweepSpeed, float rotationSpeed,
                             int minSweepAngle, int maxSweepAngle, boolean powerSaveMode) {
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        this.sweepSpeed = sweepSpeed;
        this.rotationSpeed = rotationSpeed;
        this.minSweepAngle = minSweepAngle;
        this.maxSweepAngle = maxSweepAngle;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(colors[0]);

        delegate = powerSaveMode ? new PowerSaveModeDelegate(this) : new DefaultDelegate(this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning()) {
            delegate.draw(canvas, paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float inset = strokeWidth / 2f + 0.5f;
        drawableBounds.left = bounds.left + inset;
        drawableBounds.right = bounds.right - inset;
        drawableBounds.top = bounds.top + inset;
        drawableBounds.bottom = bounds.bottom - inset;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (isRunning()) return;
        running = true;
        delegate.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning()) return;
        running = false;
        delegate.stop();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Lets the arc shrink away, then stops. */
    public void progressiveStop() {
        delegate.progressiveStop(null);
    }

    /** As progressiveStop(), telling listener once the drawable has stopped. */
    public void progressiveStop(ProgressStopListener listener) {
        delegate.progressiveStop(listener);
    }

    public Paint getCurrentPaint() {
        return paint;
    }

    public RectF getDrawableBounds() {
        return drawableBounds;
    }

    /** Asks for a redraw. */
    public void invalidate() {
        if (getCallback() != null) {
            invalidateSelf();
        }
    }
}
