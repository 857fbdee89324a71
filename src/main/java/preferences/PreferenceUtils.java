/*
 * Deletes the SharedPreferences file with the given name after null-checking both arguments, and
 * returns the platform's boolean result.
 */
package preferences;

import android.content.Context;

import runtime.Checks;

public abstract class PreferenceUtils {
   public static final boolean deletePreferences(final Context context, final String name) {
      Checks.checkNotNullParameter(context, "context");
      Checks.checkNotNullParameter(name, "name");
      return context.deleteSharedPreferences(name);
   }
}
