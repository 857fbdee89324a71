/*
 * The ads library calls this listener when the user earns a reward; the target is cast according
 * to kind, and any kind other than 14 does nothing. The RewardItem's type and amount are never
 * read.
 */
package reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.AdManager;

/**
 * Reward listener picked by kind. Kind 14 belongs to AdManager: an earned reward sets
 * callbackEnabled, so RewardedCallback runs the waiting task when the ad is closed.
 */
public final class RewardListener implements OnUserEarnedRewardListener {

    public final Object target;

    public final int kind;

    public RewardListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 14:
                ((AdManager) this.target).callbackEnabled = true;
                return;
            default:
                return;
        }
    }
}
