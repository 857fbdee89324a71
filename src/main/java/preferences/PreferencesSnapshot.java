/*
 * Pairs a SharedPreferences instance with a set of keys; only prefs is null-checked, so keys may
 * be null.
 */
package preferences;

import android.content.SharedPreferences;

import java.util.Set;

import runtime.Checks;

public final class PreferencesSnapshot {
   public final Set keys;
   public final SharedPreferences prefs;

   public PreferencesSnapshot(final SharedPreferences prefs, final Set keys) {
      Checks.checkNotNullParameter(prefs, "prefs");
      this.prefs = prefs;
      this.keys = keys;
   }
}
