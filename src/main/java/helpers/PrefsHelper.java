/*
 * Four unrelated static helpers, each a single step with no state of its own; the caller passes in
 * every store, dialog or list they act on.
 */
package helpers;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

/**
 * Small shared helpers: comparing a stored flag, a one-entry Bundle, a dialog's window background,
 * and the error for image requests still pending.
 */
public final class PrefsHelper {

    /** Whether the flag stored under key (defaultValue when unset) equals expected. */
    public static boolean checkBoolean(SharedPreferences prefs, String key, boolean defaultValue, Boolean expected) {
        // expected is boxed, so a null expected never equals the stored value, and the result is
        // then false whatever is stored.
        return Boolean.valueOf(prefs.getBoolean(key, defaultValue)).equals(expected);
    }

    public static Bundle buildBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Sets the window background of dialog; a dialog without a window is left alone. */
    public static void setWindowBackground(Dialog dialog, int resId) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(resId);
        }
    }

    /** The error for requests left pending, starting at index. */
    public static RuntimeException buildError(int index, ArrayList pending) {
        // Counts the entries from index to the end, e.g. five pending with index 2 gives "Pending
        // requests: 3"; the error is returned, not thrown.
        return new IllegalStateException("Pending requests: " + (pending.size() - index));
    }
}
