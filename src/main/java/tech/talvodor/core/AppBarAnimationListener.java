/*
 * Forwards each frame of a ValueAnimator to a target chosen by the kind byte given at
 * construction. Kind 0 treats the target as an AppBarLayout and pushes the animated float into the
 * holder drawable and into the layout's w drawable. Every other kind invalidates the parent view
 * of the host held by a ConfigHolder2.
 */
package tech.talvodor.core;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Selects the branch in onAnimationUpdate; it is fixed per instance, and target must have the
     * type that branch casts to.
     */
    public final byte kind;
    public final Object target;
    /**
     * Used only by kind 0, where it must be an AnimatableDrawable.
     */
    public final Object drawableHolder;

    public AppBarAnimationListener(Object target, Object drawableHolder, byte kind)
    {
        this.kind = kind;
        this.target = target;
        this.drawableHolder = drawableHolder;
    }

    public final void onAnimationUpdate(ValueAnimator animator)
    {
        byte kind = this.kind;
        Object target = this.target;
        switch(kind)
        {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                AnimatableDrawable drawableHolder = (AnimatableDrawable) this.drawableHolder;
                int i = AppBarLayout.A;
                // Kind 0 assumes the animator produces Float values; any other animated type makes
                // this cast throw.
                float floatValue = (Float) animator.getAnimatedValue();
                drawableHolder.setAnimatedValue(floatValue);
                Drawable drawable = appBarLayout.w;
                // The layout's own drawable is updated only when it is animatable, so a plain
                // drawable is left as is.
                if(drawable instanceof AnimatableDrawable)
                    ((AnimatableDrawable) drawable).setAnimatedValue(floatValue);
                // The q and r collections are expected to be empty here; an element in either
                // makes the update throw the result of Analytics.unexpectedElement.
                Iterator iterator = appBarLayout.q.iterator();
                if(iterator.hasNext())
                    throw Analytics.unexpectedElement(iterator);
                Iterator iterator2 = appBarLayout.r.iterator();
                if(iterator2.hasNext())
                    throw Analytics.unexpectedElement(iterator2);
                return;
            // Any kind other than 0, not just 1, lands here.
            default:
                ((View) ((ViewHost) ((ConfigHolder2) target).host).view.getParent()).invalidate();
        }
    }
}
