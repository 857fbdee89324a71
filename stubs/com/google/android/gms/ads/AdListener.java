// Stand-in for AdMob's AdListener: the banner's load result, told by the AdView stand-in (which loads none here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
