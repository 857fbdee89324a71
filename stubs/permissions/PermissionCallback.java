// Stand-in for the callback handed to OneSignal's notification-permission request: no OneSignal here; the screens pass one that does nothing with the answer.
package permissions;

public class PermissionCallback {
    public PermissionCallback() {
    }

    /** Told whether notifications are permitted once the request is answered. */
    public void onResult(boolean granted) {
    }
}
