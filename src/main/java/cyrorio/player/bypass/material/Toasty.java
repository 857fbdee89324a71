package cyrorio.player.bypass.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Keep;

/**
 * The app's short messages. type tells what the message is: 0 an error, 1 a success, 2 a notice;
 * all three show as a short toast. Callers on any thread may use it: the toast is shown on the
 * main thread.
 */
@Keep
public class Toasty {

    public static final int ERROR = 0;
    public static final int SUCCESS = 1;
    public static final int INFO = 2;

    private Toasty() {
        throw new IllegalStateException("Utility class");
    }

    public static void makeText(Context context, String message, int type) {
        makeText(context, Boolean.FALSE, message, type);
    }

    /**
     * The player screens pass TRUE for fullScreen; the toast is the same, so the flag changes
     * nothing here.
     */
    public static void makeText(Context context, Boolean fullScreen, String message, int type) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * Shows the dialog unless its activity is finishing or gone, since a dialog cannot attach to a
     * closing window.
     */
    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
