/*
 * Static helper that sets a dialog's window background to a drawable resource, skipping dialogs
 * whose getWindow returns null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.Window;

/**
 * Sets a dialog's window background.
 */
public final class DialogWindow {

    /** A dialog without a window is left alone. */
    public static void setDialogBackground(Dialog dialog, int resId) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(resId);
        }
    }
}
