/*
 * Stateless static helpers that create a Bundle or read a flag; they never write to the
 * preferences.
 */
package support;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Small shared helpers: a one-entry Bundle and comparing a stored flag.
 */
public final class PrefsHelper {

    public static Bundle makeBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Whether the flag stored under key (defaultValue when unset) equals expected. */
    public static boolean readBoolean(SharedPreferences prefs, String key, boolean defaultValue, boolean expected) {
        // A primitive comparison, so expected cannot be null here.
        return prefs.getBoolean(key, defaultValue) == expected;
    }
}
