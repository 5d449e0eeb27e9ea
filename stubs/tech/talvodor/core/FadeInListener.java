// Stand-in for RecyclerView's DefaultItemAnimator add listener (renamed): ends a fade-in and forgets the holder.
package tech.talvodor.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeInListener extends AnimatorListenerAdapter {
    public final FadeItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public FadeInListener(FadeItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.setAlpha(1.0f);
    }

    /**
     * Unlike DefaultItemAnimator, no add-started, add-finished or all-done callback is dispatched;
     * the holder is only dropped.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        this.animator.runningAdditions.remove(holder);
    }
}
