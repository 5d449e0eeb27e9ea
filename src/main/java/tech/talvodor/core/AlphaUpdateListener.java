/*
 * Forwards each animation frame's float value, with the alpha fixed at construction, to
 * FadeController.update on the owner.
 */
package tech.talvodor.core;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeController owner;
    public final float          alpha;

    public AlphaUpdateListener(FadeController owner, float alpha) {
        this.owner = owner;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Throws ClassCastException unless the animator produces Float values.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        owner.update(floatValue, alpha);
    }
}
