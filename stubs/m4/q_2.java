// Stand-in for media3's PlayerControlView under an odd name, reached only by library branches (app.ui.callbacks.SettingsClickListener, app.events.DeferredTask) and read through a player view's controller: K is the settings popup, F the settings rows (c their subtexts); j tells whether the settings popup shows, s hides it.
package m4;

import android.widget.PopupWindow;

public class q_2 {
    /** The settings rows; c holds their subtexts. */
    public static final class Settings {
        public Object c;
    }

    public PopupWindow K;
    public final Settings F = new Settings();

    public boolean j() {
        return K != null && K.isShowing();
    }

    public void s() {
        if (K != null) {
            K.dismiss();
        }
    }
}
