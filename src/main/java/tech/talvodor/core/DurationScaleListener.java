/*
 * Copies each new animator duration scale reported by the platform into the AnimatorState held by
 * the host; the host's state must be an AnimatorState, or the cast throws.
 */
package tech.talvodor.core;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimatorHost animatorHost;

    public DurationScaleListener(AnimatorHost animatorHost) {
        this.animatorHost = animatorHost;
    }

    @Override
    public final void onChanged(float newScale) {
        ((AnimatorState) this.animatorHost.state).durationScale = newScale;
    }
}
