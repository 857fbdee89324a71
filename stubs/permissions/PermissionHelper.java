// Stand-in for OneSignal's notification-permission request: no OneSignal here; no prompt is shown and the callback gets the current state at once.
package permissions;

public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    /** The permission state the stand-in reports; nothing grants it here unless a test sets it. */
    public boolean granted;

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        callback.onResult(this.granted);
    }
}
