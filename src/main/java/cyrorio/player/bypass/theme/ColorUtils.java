package cyrorio.player.bypass.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import cyrorio.player.R;

/**
 * Text colours of the theme buttons: white for the selected one, the theme's secondary text
 * colour for the others.
 */
@Keep
public class ColorUtils {

    private ColorUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static int colorWhite(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    /** Falls back to light grey when the theme sets no secondary text colour. */
    public static int colorTitle(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        try {
            return a.getColor(0, Color.LTGRAY);
        } finally {
            a.recycle();
        }
    }
}
