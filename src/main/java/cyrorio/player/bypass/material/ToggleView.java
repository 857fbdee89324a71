package cyrorio.player.bypass.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that, once asked, keeps its own checked-change listener, which redraws the switch for
 * its new state.
 */
@Keep
public class ToggleView extends SwitchCompat {

    public boolean internalListenerSet;

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Installs the internal listener the first time; later calls do nothing.
     */
    public static void setInternalToggleCheckedChangeListenerIfNeeded(ToggleView view) {
        if (view.internalListenerSet) return;
        view.internalListenerSet = true;
        view.setOnCheckedChangeListener((button, isChecked) -> button.refreshDrawableState());
    }
}
