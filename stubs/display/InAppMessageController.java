// Stand-in for Firebase In-App Messaging's display controller: no in-app messaging here; it only holds the display state and activity.
package display;

import android.app.Activity;

public final class InAppMessageController {
    public final DisplayState displayState = new DisplayState();
    public Activity activity;
}
