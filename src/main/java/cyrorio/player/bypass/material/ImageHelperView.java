/*
 * An ImageView subclass that only passes its three standard constructors through, so layouts can
 * inflate it with or without a style; @Keep stops shrinking from removing or renaming it.
 */
package cyrorio.player.bypass.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ImageView the app's lists and dialogs load posters, logos and wallpapers into.
 */
@Keep
public class ImageHelperView extends AppCompatImageView {

    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
