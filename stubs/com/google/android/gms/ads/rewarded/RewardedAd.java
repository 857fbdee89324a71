// Stand-in for AdMob's RewardedAd: no ad service here, so load() always reports no fill, unless a test has put a ready ad in testAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Test hook: the ready ad that load() hands out. Only a test sets it; nothing in the app does. */
    public static RewardedAd testAd;

    public FullScreenContentCallback fullScreenContentCallback;

    /** As in the SDK, the callback comes later, on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // The unit id and request are ignored; testAd is read when load is called.
        final RewardedAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** A test ad is watched to the end at once: the reward is earned, then the ad closes. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Called synchronously within show; the SDK grants the reward only after the user has
        // watched the ad.
        listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        FullScreenContentCallback callback = this.fullScreenContentCallback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
