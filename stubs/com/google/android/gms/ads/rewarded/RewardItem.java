// Stand-in for AdMob's RewardItem: the reward a watched rewarded ad grants; the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
    };
}
