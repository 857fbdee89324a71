/*
 * A TextView subclass that only passes its three standard constructors through, so it can be built
 * in code or inflated from XML with or without a style; @Keep stops shrinking from removing or
 * renaming it.
 */
package cyrorio.player.bypass.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView used as a clickable icon with a label (menu rows, the live page's download button).
 */
@Keep
public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
