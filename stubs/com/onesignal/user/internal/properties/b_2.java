// Stand-in for OneSignal's properties model store: no OneSignal here; it holds one properties model (a_2).
package com.onesignal.user.internal.properties;

public class b_2 {
    private final a_2 model = new a_2();

    public Object getModel() {
        return model;
    }
}
