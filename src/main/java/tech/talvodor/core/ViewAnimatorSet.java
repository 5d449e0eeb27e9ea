/*
 * Groups ViewPropertyAnimation objects so they start and cancel together, applying a shared
 * duration, interpolator and listener at start. The started flag makes a second start do nothing
 * until cancel clears it, and makes cancel do nothing before start.
 */
package tech.talvodor.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Starts and cancels a group of {@link ViewPropertyAnimation} objects together.
 */
public final class ViewAnimatorSet {
    public final ArrayList<ViewPropertyAnimation> animators;

    public final AnimationEndListener updateListener;

    /**
     * A negative value means no shared duration, so each animation keeps its own.
     */
    public long duration = -1;

    public Interpolator interpolator;

    public boolean started;

    /**
     * Only checked for null at start; when set, each animation gets updateListener, which holds a
     * reference back to this set.
     */
    public ViewCallback listener;

    public ViewAnimatorSet() {
        updateListener = new AnimationEndListener(this);
        animators = new ArrayList<>();
    }

    /**
     * Cancel the animation set.
     */
    public final void cancel() {
        if (!started) return;
        final ArrayList<ViewPropertyAnimation> list = animators;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ViewPropertyAnimation animator = list.get(i);
            animator.cancel();
        }
        started = false;
    }

    /**
     * Start the animation set.
     */
    public final void start() {
        if (started) return;
        final ArrayList<ViewPropertyAnimation> list = animators;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ViewPropertyAnimation animator = list.get(i);
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (interpolator != null) {
                // The interpolator is set on the view's own animator, and a view that the
                // reference no longer returns is skipped.
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (listener != null) {
                animator.setListener(updateListener);
            }
            animator.start();
        }
        started = true;
    }
}
