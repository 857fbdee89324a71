package cyrorio.player.bypass.material.progress;

import android.animation.Animator;

/**
 * Tracks whether an animator was started and not cancelled, so onPreAnimationEnd can tell a
 * finished run from a cancelled one.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    private boolean started = false;
    private boolean cancelled = false;

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
        started = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onPreAnimationEnd(animator);
        started = false;
    }

    /** Runs at the end of each run, before the started flag is cleared. */
    public void onPreAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public boolean isStartedAndNotCancelled() {
        return started && !cancelled;
    }
}
