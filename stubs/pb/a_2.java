// Stand-in for OneSignal's language context interface under an odd name, implemented by app.language.PropertiesLanguageSettings.
package pb;

public interface a_2 {
    String getLanguage();

    void setLanguage(String value);
}
