/*
 * Records the result of one rewarded-ad load in a shared static slot that later code reads.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import preload.RewardedHolder;

/**
 * Keeps a loaded rewarded ad in RewardedHolder.loadedAd, where AdManager shows it; a failed load
 * leaves no ad.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedHolder.loadedAd = rewardedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure also drops an earlier loaded ad, leaving the slot null.
        RewardedHolder.loadedAd = null;
    }
}
