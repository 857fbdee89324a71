/*
 * Builds a circular indeterminate progress indicator from styled attributes and lets callers stop
 * its animation progressively. The three-argument constructor reads the colors, stroke width,
 * sweep and rotation speeds and sweep-angle limits, each falling back to a resource default. It
 * passes them to a CircularDrawableBuilder and installs the result as the indeterminate drawable.
 * The progressiveStop methods later fetch that drawable back and delegate to it, so they depend on
 * the constructor having installed it.
 */
package cyrorio.player.bypass.material;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import cyrorio.player.R;
import cyrorio.player.bypass.material.progress.CircularDrawableBuilder;
import cyrorio.player.bypass.material.progress.CircularProgressDrawable;
import cyrorio.player.bypass.material.progress.ProgressStopListener;

/**
 * A ProgressBar that shows a circular progress drawable.
 */
@Keep
public class ProgressBarView extends ProgressBar {

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        // Passes the pb_style attribute as the default style, so a theme can supply values for
        // every inflated instance.
        this(context, attrs, R.attr.pb_style);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        // The superclass receives the style resolved from the theme, while the attribute lookup
        // below still uses the unresolved defStyle.
        super(context, attrs, resolveStyle(context, defStyle));
        // In the layout editor no circular drawable is built, so whatever indeterminate drawable
        // the superclass set up is kept.
        if (isInEditMode()) {
            return;
        }

        Resources res = context.getResources();

        TypedArray a = context.obtainStyledAttributes(attrs, hg.a_2.f, defStyle, 0);
        int colors = a.getColor(0, ContextCompat.getColor(context, R.color.pb_default_color));
        float strokeWidth = a.getDimension(5, res.getDimension(R.dimen.pb_default_stroke_width));
        float sweepSpeed = a.getFloat(7, Float.parseFloat(res.getString(R.string.pb_default_sweep_speed)));
        float rotationSpeed = a.getFloat(4, Float.parseFloat(res.getString(R.string.pb_default_rotation_speed)));
        // Zero means no color-array resource was given, and the single color above is then used
        // alone.
        int colorsId = a.getResourceId(1, 0);
        int minSweepAngle = a.getInteger(3, res.getInteger(R.integer.pb_default_min_sweep_angle));
        int maxSweepAngle = a.getInteger(2, res.getInteger(R.integer.pb_default_max_sweep_angle));
        a.recycle();

        int[] colorsArray = null;
        if (colorsId != 0) {
            // Attempt to resolve resource id for the color array. May fail if resource is invalid.
            try {
                colorsArray = res.getIntArray(colorsId);
            } catch (Resources.NotFoundException e) {
                // Use the color previously resolved
                colorsArray = new int[]{colors};
            }
        }

        CircularDrawableBuilder builder = new CircularDrawableBuilder(context);
        builder.sweepSpeed(sweepSpeed);
        builder.rotationSpeed(rotationSpeed);
        builder.strokeWidth(strokeWidth);
        builder.minSweepAngle(minSweepAngle);
        builder.maxSweepAngle(maxSweepAngle);

        // An array resource that resolves to zero entries is treated like no array: the single
        // color is written straight into the builder field instead of going through colors().
        if (null != colorsArray && colorsArray.length > 0) {
            builder.colors(colorsArray);
        } else {
            builder.colors = new int[]{colors};
        }

        CircularProgressDrawable circularProgressDrawable = builder.build();

        setIndeterminateDrawable(circularProgressDrawable);
    }

    private CircularProgressDrawable checkIndeterminateDrawable() {
        Drawable ret = getIndeterminateDrawable();
        if (!(ret instanceof CircularProgressDrawable)) {
            // Raised when the indeterminate drawable has been replaced by another type, for
            // example by a later setIndeterminateDrawable call.
            throw new IllegalStateException("Expected a CircularProgressDrawable, but got ".concat(ret.getClass().getSimpleName()));
        }
        return (CircularProgressDrawable) ret;
    }

    private static int resolveStyle(Context context, int defStyle) {
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.pb_style, out, true);
        // A data value of zero means the theme gives nothing for pb_style, so the caller's default
        // style is kept; otherwise the theme's value wins.
        if (out.data != 0) {
            return out.data;
        }
        return defStyle;
    }

    /**
     * Stops the circular drawable progressively.
     */
    public void progressiveStop() {
        checkIndeterminateDrawable().progressiveStop();
    }

    /**
     * Stops the circular drawable progressively, passing the given listener to it.
     *
     * @param listener the listener handed to the drawable's progressive stop
     */
    public void progressiveStop(ProgressStopListener listener) {
        checkIndeterminateDrawable().progressiveStop(listener);
    }
}
