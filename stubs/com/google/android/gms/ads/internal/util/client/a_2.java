// Stand-in for an AdMob-internal helper that R8 reused for plain string joining: f(a, b) is a + b.
package com.google.android.gms.ads.internal.util.client;

public final class a_2 {
    private a_2() {
    }

    public static String f(String first, String second) {
        return first + second;
    }
}
