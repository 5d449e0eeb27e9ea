/*
 * One update listener serves five kinds of animation: the kind byte picks how each animated value
 * is applied, and the target must be of the type that kind casts to, or the cast fails on the
 * first frame. Kinds 0 and 1 and every unlisted kind read a Float value, kind 3 reads an Integer,
 * and kind 2 ignores the value.
 */
package tech.talvodor.core;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Skipped when the behavior holds no drawable, so frames before it exists do
                // nothing.
                SheetShapeDrawable drawable = ((BottomSheetBehavior) target).j;
                if (drawable != null) {
                    drawable.setInterpolation(value);
                }
                break;
            case 1:
                // The 0 to 1 fraction is scaled to an alpha of 0 to 255 and truncated, e.g. 0.5
                // gives 127; the host is invalidated so both drawables redraw with it.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ScrollbarOverlay overlay = (ScrollbarOverlay) target;
                overlay.thumbDrawable.setAlpha(alpha);
                overlay.trackDrawable.setAlpha(alpha);
                overlay.hostView.invalidate();
                break;
            case 2:
                ((AnimatedDrawable) target).invalidateSelf();
                break;
            case 3:
                ((TabLayout) target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            // Every unlisted kind scales the text view uniformly on both axes.
            default:
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                break;
        }
    }
}
