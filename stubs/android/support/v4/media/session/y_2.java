// Bridge: android.support.v4.media.session.y_2 is an R8 outline of framework calls newer than the app's minimum API, under the name the code uses (D = Window.setNavigationBarContrastEnforced(false), b = AppOpsManager.unsafeCheckOpNoThrow for picture-in-picture).
package android.support.v4.media.session;

import android.app.AppOpsManager;
import android.view.Window;

public final class y_2 {

    private y_2() {
    }

    /** No contrast scrim behind the navigation bar of an edge-to-edge window (API 29+). */
    public static void D(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    /** The picture-in-picture app-op mode of uid and packageName (API 29+). */
    public static int b(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }
}
