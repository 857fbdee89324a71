/*
 * Each run raises the fragment's shared progress by one and shows it on progressBar. While the
 * value is below the type's limit, it reposts the same instance through the fragment's handler.
 * Type 0 climbs to 50 at 20 ms per step; any other type climbs to 100 at 10 ms per step and hides
 * the bar when it reaches 99.
 */
package live.player;

import android.view.View;

import fragment.ContentRowsFragment;

/**
 * Same stepping as ProgressAnimator, on ContentRowsFragment's progress bar.
 */
public final class SecondaryProgressAnimator implements Runnable {
    public final int type;
    public final ContentRowsFragment owner;

    public SecondaryProgressAnimator(ContentRowsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                if (owner.progress < 50) {
                    ++owner.progress;
                    owner.progressBar.setProgress(owner.progress);
                    owner.handler.postDelayed(this, 20L);
                }
                break;
            default:
                if (owner.progress < 100) {
                    ++owner.progress;
                    owner.progressBar.setProgress(owner.progress);
                    if (owner.progress == 99) {
                        owner.progressBar.setVisibility(View.GONE);
                    }
                    owner.handler.postDelayed(this, 10L);
                }
                break;
        }
    }

}
