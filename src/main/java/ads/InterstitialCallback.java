/*
 * Finishes an interstitial shown by AdManager, whether it was dismissed or failed to show. Both
 * paths clear the shared InterstitialHolder slot, start loading the next ad, and notify the
 * manager's listener with the caller's id. The caller therefore continues exactly once, however
 * the ad ends.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import preload.InterstitialHolder;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final AdManager manager;

    public final InterstitialHolder holder;

    public final int requestId;

    public InterstitialCallback(AdManager manager, InterstitialHolder holder, int requestId) {
        this.manager = manager;
        this.holder = holder;
        this.requestId = requestId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the slot first means a used ad is never shown again while the new load is
        // pending.
        InterstitialHolder.loadedAd = null;
        this.holder.loadAd();
        this.manager.listener.onInterstitialRequested(this.requestId);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialHolder.loadedAd = null;
        this.holder.loadAd();
        this.manager.listener.onInterstitialRequested(this.requestId);
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
