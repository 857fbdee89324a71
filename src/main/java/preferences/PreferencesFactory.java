/*
 * Lazily produces a preferences resource chosen by kind. Kind 0 treats source as a name and
 * returns the app-private SharedPreferences with that name. Any other kind treats source as
 * DataStoreInfo and returns the DataStore file path for that name.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import runtime.Checks;
import runtime.FunctionBase;

public final class PreferencesFactory extends FunctionBase implements nh.a_2 {
   public final int kind;
   public final Context context;
   public final Object source;

   public PreferencesFactory(final Context context, final Object source, final int kind) {
      super(0);
      this.kind = kind;
      this.context = context;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            final String name = (String)this.source;
            // MODE_PRIVATE limits the file to this app.
            final SharedPreferences sharedPreferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
            Checks.checkNotNullValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            return sharedPreferences;
         }
         default: {
            final String name = ((datastore.DataStoreInfo)this.source).name;
            Checks.checkNotNullParameter(name, "name");
            // Example: name "settings" gives "settings.preferences_pb", and the file is
            // filesDir/datastore/settings.preferences_pb.
            final String concat = name.concat(".preferences_pb");
            Checks.checkNotNullParameter(concat, "fileName");
            // Uses the application context's files directory, so the path does not depend on which
            // context was passed.
            return new File(this.context.getApplicationContext().getFilesDir(), "datastore/".concat(concat));
         }
      }
   }
}
