// Stand-in for OneSignal's DeviceLanguageProvider (OneSignal is not rebuilt): the device's language code.
package app.language;

import java.util.Locale;

public final class DeviceLanguageProvider {
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
