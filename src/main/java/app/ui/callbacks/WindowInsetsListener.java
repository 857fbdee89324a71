/*
 * Applies window insets as view padding. Whatever index it was built with, every case of the
 * switch, default included, calls the same helper, so each index pads the view by the system bar
 * insets. The insets are returned unchanged and not marked consumed. Since the padding is set
 * rather than added, any padding the view had from its layout is replaced.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    /**
     * Any int is accepted, and indexes 0 to 28 and the default all lead to the same padding.
     */
    public final int index;

    public WindowInsetsListener(int index) {
        this.index = index;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        return switch (index) {
            case 0 -> applySystemBarsInsets(v, insets);
            case 1 -> applySystemBarsInsets(v, insets);
            case 2 -> applySystemBarsInsets(v, insets);
            case 3 -> applySystemBarsInsets(v, insets);
            case 4 -> applySystemBarsInsets(v, insets);
            case 5 -> applySystemBarsInsets(v, insets);
            case 6 -> applySystemBarsInsets(v, insets);
            case 7 -> applySystemBarsInsets(v, insets);
            case 8 -> applySystemBarsInsets(v, insets);
            case 9 -> applySystemBarsInsets(v, insets);
            case 10 -> applySystemBarsInsets(v, insets);
            case 11 -> applySystemBarsInsets(v, insets);
            case 12 -> applySystemBarsInsets(v, insets);
            case 13 -> applySystemBarsInsets(v, insets);
            case 14 -> applySystemBarsInsets(v, insets);
            case 15 -> applySystemBarsInsets(v, insets);
            case 16 -> applySystemBarsInsets(v, insets);
            case 17 -> applySystemBarsInsets(v, insets);
            case 18 -> applySystemBarsInsets(v, insets);
            case 19 -> applySystemBarsInsets(v, insets);
            case 20 -> applySystemBarsInsets(v, insets);
            case 21 -> applySystemBarsInsets(v, insets);
            case 22 -> applySystemBarsInsets(v, insets);
            case 23 -> applySystemBarsInsets(v, insets);
            case 24 -> applySystemBarsInsets(v, insets);
            case 25 -> applySystemBarsInsets(v, insets);
            case 26 -> applySystemBarsInsets(v, insets);
            case 27 -> applySystemBarsInsets(v, insets);
            case 28 -> applySystemBarsInsets(v, insets);
            default -> applySystemBarsInsets(v, insets);
        };
    }

    // Pads the view by the system bar insets (type mask 7) and passes the insets on unchanged
    private static WindowInsetsCompat applySystemBarsInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(7);
        // For example, with a 63-pixel status bar and a 126-pixel navigation bar at the bottom,
        // the view gets top padding 63, bottom 126 and zero on the sides; each later inset pass
        // overwrites these values.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
