/*
 * Shows a transparent, non-cancelable dialog with a fixed progress layout, optionally drawn edge
 * to edge with the system bars hidden. onCreate sets up the window and, when the isHide flag is
 * TRUE, passes it to hideStatusBarDialog, which picks an insets controller for the running Android
 * version and calls it.
 */
package cyrorio.player.bypass.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.core.view.WindowCompat;

import cyrorio.player.R;

import s0.f2_2;
import s0.g2_2;

@Keep
public class ProgressDialog extends Dialog {
    /**
     * Read only in onCreate; null acts like FALSE because the check uses Boolean.TRUE.equals.
     */
    private final Boolean isHide;
    private static final String TAG = "ProgressDialog";

    public ProgressDialog(Context context) {
        super(context);
        this.isHide = Boolean.FALSE;
    }

    public ProgressDialog(Context context, Boolean isHide) {
        super(context);
        this.isHide = isHide;
    }

    public ProgressDialog(Context context, int themeResId, Boolean isHide) {
        super(context, themeResId);
        this.isHide = isHide;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_dialog);
        // Neither the back key nor an outside touch dismisses the dialog, so the code that shows
        // it has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (Boolean.TRUE.equals(isHide)) {
                hideStatusBarDialog(window);
            }
        }
    }

    private static void hideStatusBarDialog(final Window window) {
        if (window == null) {
            Log.e(TAG, "Window is null");
            return;
        }

        try {
            final View decorView = window.getDecorView();

            // Lets the dialog content extend under the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            o4.q_2 insets = new o4.q_2(decorView);
            f2_2 controller;

            int sdkVersion = Build.VERSION.SDK_INT;
            // API 30 and up wrap the platform insets controller, API 26 to 29 use g2_2, and older
            // versions use f2_2 built on the window.
            if (sdkVersion >= Build.VERSION_CODES.R) {
                controller = new f2_2(window.getInsetsController(), insets);
                controller.b = window;
            } else if (sdkVersion >= Build.VERSION_CODES.O) {
                controller = new g2_2(window, insets);
            } else {
                controller = new f2_2(window, insets);
            }

            controller.w();
            controller.J();
        } catch (Exception e) {
            Log.e(TAG, "Failed to hide status bar dialog", e);
        }
    }
}
