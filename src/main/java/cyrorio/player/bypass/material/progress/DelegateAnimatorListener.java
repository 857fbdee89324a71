/*
 * Drives a looping progress sweep by listening to the delegate's animators, with one class serving
 * three roles chosen by the action code. Action 0 follows sweep appearing and, when it ends,
 * starts the sweep-disappearing animator. Action 1 follows sweep disappearing, moves to the next
 * color and restarts appearing, so the two animators chain into an endless cycle. Any other code
 * follows the end animator and stops the parent once that animation completes.
 */
package cyrorio.player.bypass.material.progress;

import android.animation.Animator;

public final class DelegateAnimatorListener extends SimpleAnimatorListener {
    public final int action;
    public final DefaultDelegate delegate;

    public DelegateAnimatorListener(DefaultDelegate defaultDelegate, int action) {
        this.action = action;
        this.delegate = defaultDelegate;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                super.onAnimationStart(animator);
                DefaultDelegate.onSweepAppearingStart(this.delegate);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public final void onPreAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                // The hand-off happens only after a run that actually started and was not
                // cancelled, so cancelling one animator does not start the next.
                if (isStartedAndNotCancelled()) {
                    DefaultDelegate.finishSweepAppearing(this.delegate);
                    DefaultDelegate.prepareSweepDisappearing(this.delegate);
                    DefaultDelegate.getSweepDisappearingAnimator(this.delegate).start();
                    return;
                }
                return;
            case 1:
                if (isStartedAndNotCancelled()) {
                    DefaultDelegate.finishSweepDisappearing(this.delegate);
                    // advance to the next color, wrapping around
                    int nextIndex = DefaultDelegate.getColorIndex(this.delegate) + 1;
                    int[] colors = DefaultDelegate.getColors(this.delegate);
                    // Wraps the index, so with three colors index 2 gives 3 % 3 = 0. The colors
                    // array must not be empty, or the modulo throws ArithmeticException.
                    int colorIndex = nextIndex % colors.length;
                    DefaultDelegate.setColorIndex(this.delegate, colorIndex);
                    DefaultDelegate.setCurrentColor(this.delegate, colors[colorIndex]);
                    DefaultDelegate.getParent(this.delegate).getCurrentPaint().setColor(DefaultDelegate.getCurrentColor(this.delegate));
                    DefaultDelegate.getSweepAppearingAnimator(this.delegate).start();
                    return;
                }
                return;
            default:
                // The listener is detached before the guard, so it is removed even after a
                // cancelled run and will not fire on a later run of the end animator.
                DefaultDelegate.getEndAnimator(this.delegate).removeListener(this);
                if (isStartedAndNotCancelled()) {
                    DefaultDelegate.finishEndAnimation(this.delegate);
                    DefaultDelegate.getParent(this.delegate).stop();
                    return;
                }
                return;
        }
    }
}
