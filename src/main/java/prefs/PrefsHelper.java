/*
 * Stateless static helpers over stored values and Bundles; none of them writes to the store.
 */
package prefs;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui.callbacks.PlayerApiClient;

/**
 * Small shared helpers: comparing a stored flag, reading a stored text from the settings store,
 * and building a one-entry Bundle.
 */
public final class PrefsHelper {

    /** Whether the flag stored under key (defaultValue when unset) equals expected. */
    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue, Boolean expected) {
        // Boxing the stored flag means a null expected is simply unequal, never a
        // NullPointerException.
        return Boolean.valueOf(prefs.getBoolean(key, defaultValue)).equals(expected);
    }

    /** builder's text followed by a space and the text stored under key. */
    public static String appendValue(PlayerApiClient store, String key, StringBuilder builder) {
        // The builder itself is changed: two calls with "Hi" in the builder and "x" stored give
        // "Hi x" and then "Hi x x".
        return builder.append(" ").append(store.getString(key)).toString();
    }

    /** Whether nothing is stored under key. */
    public static Boolean isValueEmpty(PlayerApiClient store, String key) {
        return store.getString(key).isEmpty();
    }

    /**
     * Each call returns a new Bundle holding only this one string.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
