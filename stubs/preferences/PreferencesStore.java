// Stand-in for DataStore's SharedPreferences migration under the name the code uses: reached only by PreferencesContinuation (a library piece nothing starts); no DataStore here, so there is nothing to migrate.
package preferences;

import coroutines.SuspendContinuation;

public final class PreferencesStore {

    /** Nothing to migrate: hands the current data back unchanged. */
    public final Object migrate(Object currentData, SuspendContinuation continuation) {
        return currentData;
    }
}
