// Stand-in for DataStore's preferences delegate (its file name) under the name the code uses: read only by the DataStore branch of preferences.PreferencesFactory.
package datastore;

public class DataStoreInfo {
    public final String name;

    public DataStoreInfo(String name) {
        this.name = name;
    }
}
