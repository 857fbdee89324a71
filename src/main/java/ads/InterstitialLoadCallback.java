/*
 * Records the result of one interstitial load in a shared static slot that later code reads.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import preload.InterstitialHolder;

/**
 * Keeps a loaded interstitial in InterstitialHolder.loadedAd, where AdManager shows it; a failed
 * load leaves no ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialHolder.loadedAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load also discards any ad loaded earlier, so the slot is null after every
        // failure.
        InterstitialHolder.loadedAd = null;
    }
}
