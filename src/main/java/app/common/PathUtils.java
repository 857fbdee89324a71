/*
 * Two stateless helpers: inflating a layout, and appending a number with a suffix to a builder.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers of the list adapters and settings screens.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Inflates layout with the context of parent, into root when attach is true. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // parent only lends its context; root and attach decide the layout params and whether the
        // view is added.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Appends value and then suffix to builder and returns its text, e.g. 6 and " Hours". */
    public static String formatValue(int value, String suffix, StringBuilder builder) {
        // The builder is not cleared, so its earlier text stays: a builder already holding "Every
        // " gives "Every 6 Hours".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
