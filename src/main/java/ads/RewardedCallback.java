/*
 * Finishes a rewarded ad shown by AdManager. Dismissal or failure to show clears the shared
 * RewardedHolder slot and starts preloading the next ad. The stored task then runs.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.dispatch.AppCallbacks;

import preload.RewardedHolder;

public final class RewardedCallback extends FullScreenContentCallback {

    public final AdManager manager;

    public final RewardedHolder holder;

    public final AppCallbacks callbacks;

    public RewardedCallback(AdManager manager, RewardedHolder holder, AppCallbacks runnable, boolean isForSettings) {
        this.manager = manager;
        this.holder = holder;
        this.callbacks = runnable;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardedHolder.loadedAd = null;
        this.holder.loadAd();
        // After dismissal the task runs only if the manager's callbackEnabled is set by then; a
        // failure to show always runs it below.
        if (this.manager.callbackEnabled) {
            this.callbacks.runTask();
        }
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedHolder.loadedAd = null;
        this.holder.loadAd();
        this.callbacks.runTask();
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
