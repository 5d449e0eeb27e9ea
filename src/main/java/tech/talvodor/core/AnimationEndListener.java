/*
 * Tracks one run of a ViewAnimatorSet. The first start callback calls unbind on the set's
 * listener. Once the number of end callbacks equals the number of animators, the listener gets
 * bind(null) and all run state resets.
 */
package tech.talvodor.core;

import android.view.View;

public final class AnimationEndListener extends SubscriptionRefresher {
    public final ViewAnimatorSet animatorSet;
    public int finishedCount;
    public boolean startCalled;

    public AnimationEndListener(ViewAnimatorSet viewAnimatorSet) {
        this.animatorSet = viewAnimatorSet;
        this.startCalled   = false;
        this.finishedCount = 0;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // For example, with three animators the third end call triggers the reset. The count is
        // compared with the list size on every call, so resizing the list mid-run changes when the
        // reset fires.
        this.finishedCount++;
        ViewAnimatorSet viewAnimatorSet = this.animatorSet;
        if (this.finishedCount == viewAnimatorSet.animators.size()) {
            ViewCallback viewCallback = viewAnimatorSet.listener;
            if (viewCallback != null) {
                viewCallback.bind(null);
            }
            this.finishedCount = 0;
            this.startCalled   = false;
            viewAnimatorSet.started = false;
        }
    }

    @Override
    public final void onAnimationStart() {
        // Guards the unbind so that several animators starting in one run notify the listener only
        // once.
        if (!this.startCalled) {
            this.startCalled = true;
            ViewCallback viewCallback = this.animatorSet.listener;
            if (viewCallback != null) {
                viewCallback.unbind();
            }
        }
    }
}
