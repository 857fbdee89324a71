/*
 * Forwards each animation frame of a ValueAnimator to the matching DefaultDelegate update handler,
 * which is picked by the action code fixed at construction.
 */
package cyrorio.player.bypass.material.progress;

import android.animation.ValueAnimator;

public final class DelegateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final DefaultDelegate delegate;

    public DelegateUpdateListener(DefaultDelegate delegate, int action) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Codes 0, 1 and 2 map to rotation, sweep appearing and sweep disappearing, and any other
        // value falls to the end-animation handler.
        switch (this.action) {
            case 0:
                DefaultDelegate.onRotationUpdate(this.delegate, valueAnimator);
                break;
            case 1:
                DefaultDelegate.onSweepAppearingUpdate(this.delegate, valueAnimator);
                break;
            case 2:
                DefaultDelegate.onSweepDisappearingUpdate(this.delegate, valueAnimator);
                break;
            default:
                DefaultDelegate.onEndUpdate(this.delegate, valueAnimator);
                break;
        }
    }
}
