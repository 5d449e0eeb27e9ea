/*
 * Completes a ScrollbarController show or hide fade. A cancel only raises a flag, so the end
 * callback that follows it does nothing. A normal end reads the animator's final value: 0 moves
 * the controller to state 0, and any other value marks animationState 2 and redraws the host view.
 */
package tech.talvodor.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener implementation to reset state if an animation is canceled.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final ScrollbarController owner;
    /**
     * Cleared by the end callback that consumes it, so the next run of the animator starts
     * unflagged.
     */
    public boolean cancelled;

    public FadeAnimatorListener(ScrollbarController owner) {
        super();
        this.owner = owner;
        this.cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            ScrollbarController controller = this.owner;
            // A final animated value of exactly 0 means the scrollbar has faded out completely.
            if (((Float) controller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0F) {
                controller.animationState = 0;
                controller.setState(0);
            } else {
                controller.animationState = 2;
                // The value is not 0, so the bar stays shown; invalidating redraws it in state 2.
                controller.hostView.invalidate();
            }
        }
    }
}
