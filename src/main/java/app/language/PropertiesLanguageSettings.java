package app.language;

import oh.h_2;

/**
 * Stores and retrieves the current user's language from the properties model store. When the language
 * is not set, it will retrieve the device language.
 */
public final class PropertiesLanguageSettings implements pb.a_2 {
    /**
     * Read on every getLanguage call, so a language set later is picked up without rebuilding this
     * object.
     */
    private final com.onesignal.user.internal.properties.b_2 _propertiesModelStore;
    private DeviceLanguageProvider deviceLanguageProvider;

    public PropertiesLanguageSettings(com.onesignal.user.internal.properties.b_2 _propertiesModelStore) {
        h_2.f(_propertiesModelStore, "_propertiesModelStore");
        this._propertiesModelStore = _propertiesModelStore;
        deviceLanguageProvider = new DeviceLanguageProvider();
    }

    /**
     * Get the user's current language from the properties model store if it has been set,
     * otherwise it will retrieve the device language.
     *
     * @return The user's language as a string
     */
    @Override
    public String getLanguage() {
        String language = ((com.onesignal.user.internal.properties.a_2)_propertiesModelStore.getModel()).getLanguage();
        // Only null falls back to the device language; an empty stored value is returned as it is.
        if (language == null) {
            return deviceLanguageProvider.getLanguage();
        } else {
            return language;
        }
    }

    /**
     * Set the user's language in the properties model store.
     */
    @Override
    public void setLanguage(String value) {
        // The stored value then takes precedence over the device language on every later
        // getLanguage call.
        h_2.f(value, "value");
        ((com.onesignal.user.internal.properties.a_2)_propertiesModelStore.getModel()).setLanguage(value);
    }
}
