// Stand-in for OneSignal's user properties model: no OneSignal here; it only keeps the language set on it.
package com.onesignal.user.internal.properties;

public class a_2 {
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
