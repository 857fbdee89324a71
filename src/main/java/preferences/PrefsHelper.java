/*
 * Two stateless static checks over stored values; neither writes anything.
 */
package preferences;

import android.content.SharedPreferences;

import app.ui.callbacks.PlayerApiClient;

/**
 * Small shared helpers: comparing a stored flag, and whether a download date is missing.
 */
public final class PrefsHelper {

    /** Whether the flag stored under key (defaultValue when unset) equals expected. */
    public static boolean booleanEquals(SharedPreferences prefs, String key, boolean defaultValue, Boolean expected) {
        // Boxing the stored flag lets a null expected compare unequal instead of throwing.
        return Boolean.valueOf(prefs.getBoolean(key, defaultValue)).equals(expected);
    }

    /** Whether no date is stored under key, i.e. that section has not been downloaded. */
    public static Boolean isDateMissing(PlayerApiClient store, String key) {
        // Only an empty stored text counts as missing.
        return store.getString(key).isEmpty();
    }
}
