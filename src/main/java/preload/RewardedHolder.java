/*
 * Starts a rewarded ad load with a plain request and hands the result to a new
 * RewardedLoadCallback; the holder keeps no state besides its context.
 */
package preload;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.RewardedLoadCallback;

import app.config.AppConfig;

/**
 * The preloaded rewarded ad. loadedAd is shared by all screens; AdManager shows it and clears it,
 * then asks for the next one with loadAd().
 */
public final class RewardedHolder {

    public static RewardedAd loadedAd;

    public final Context context;

    public RewardedHolder(Context context) {
        this.context = context;
    }

    public final void loadAd() {
        // Unlike the interstitial request, this one carries no non-personalized extra.
        RewardedAd.load(this.context, AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback());
    }
}
