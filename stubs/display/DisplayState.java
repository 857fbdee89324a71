// Stand-in for Firebase In-App Messaging's display state: no in-app messaging here, so nothing is ever shown and dismiss() has nothing to close.
package display;

import android.app.Activity;

import common.InAppListener;

public final class DisplayState {
    /** The message on screen, or null. */
    public Impression impression;
    public InAppListener listener;

    public void dismiss(Activity activity) {
    }

    public static final class Impression {
        public Info info;
    }

    public static final class Info {
        public String id;
    }
}
