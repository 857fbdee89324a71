/*
 * Runnable that moves LiveTvFragment's download bar forward one percent per run and reposts itself
 * on the fragment's handler until it reaches its limit. Type 0 stops at 50 with 20 ms steps; any
 * other type stops at 100 with 10 ms steps.
 */
package live.player;

import android.view.View;

public final class ProgressAnimator implements Runnable {
    public final int type;
    public final LiveTvFragment owner;

    public ProgressAnimator(LiveTvFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                if (owner.progress < 50) {
                    ++owner.progress;
                    owner.downloadProgress.setProgress(owner.progress);
                    owner.handler.postDelayed(this, 20L);
                }
                break;
            default:
                if (owner.progress < 100) {
                    ++owner.progress;
                    owner.downloadProgress.setProgress(owner.progress);
                    // The bar is hidden at 99. The next run sets 100, and the run after that stops
                    // because progress is no longer below 100.
                    if (owner.progress == 99) {
                        owner.downloadProgress.setVisibility(View.GONE);
                    }
                    owner.handler.postDelayed(this, 10L);
                }
                break;
        }
    }

}
