// Stand-in for AdMob's LoadAdError: the failure every load reports here, since there is no ad service.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code 3 is AdMob's "no fill". */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
