package cyrorio.player.bypass.material.progress;

import android.content.Context;
import android.os.PowerManager;

import cyrorio.player.R;

/**
 * Collects the options of a CircularProgressDrawable. Unset options take the app's progress-bar
 * defaults; speeds must be positive and the sweep angles between 0 and 360, min not above max.
 */
public final class CircularDrawableBuilder {

    public int[] colors;
    public float sweepSpeed;
    public float rotationSpeed;
    public float strokeWidth;
    public int minSweepAngle;
    public int maxSweepAngle;
    public final boolean powerSaveMode;

    public CircularDrawableBuilder(Context context) {
        colors = new int[]{context.getResources().getColor(R.color.pb_default_color, context.getTheme())};
        sweepSpeed = 1.0f;
        rotationSpeed = 1.0f;
        strokeWidth = context.getResources().getDimension(R.dimen.pb_default_stroke_width);
        minSweepAngle = context.getResources().getInteger(R.integer.pb_default_min_sweep_angle);
        maxSweepAngle = context.getResources().getInteger(R.integer.pb_default_max_sweep_angle);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        powerSaveMode = powerManager != null && powerManager.isPowerSaveMode();
    }

    public CircularDrawableBuilder colors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
        this.colors = colors;
        return this;
    }

    public CircularDrawableBuilder sweepSpeed(float sweepSpeed) {
        if (sweepSpeed <= 0) throw new IllegalArgumentException("Sweep speed must be positive");
        this.sweepSpeed = sweepSpeed;
        return this;
    }

    public CircularDrawableBuilder rotationSpeed(float rotationSpeed) {
        if (rotationSpeed <= 0) throw new IllegalArgumentException("Rotation speed must be positive");
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public CircularDrawableBuilder strokeWidth(float strokeWidth) {
        if (strokeWidth < 0) throw new IllegalArgumentException("Stroke width must not be negative");
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircularDrawableBuilder minSweepAngle(int minSweepAngle) {
        if (minSweepAngle <= 0 || minSweepAngle > 360) throw new IllegalArgumentException("Min sweep angle must be in (0, 360]");
        this.minSweepAngle = minSweepAngle;
        return this;
    }

    public CircularDrawableBuilder maxSweepAngle(int maxSweepAngle) {
        if (maxSweepAngle <= 0 || maxSweepAngle > 360) throw new IllegalArgumentException("Max sweep angle must be in (0, 360]");
        this.maxSweepAngle = maxSweepAngle;
        return this;
    }

    public CircularProgressDrawable build() {
        if (minSweepAngle > maxSweepAngle) {
            throw new IllegalArgumentException("Min sweep angle must not be above max sweep angle");
        }
        return new CircularProgressDrawable(colors, strokeWidth, sweepSpeed, rotationSpeed,
                minSweepAngle, maxSweepAngle, powerSaveMode);
    }
}
