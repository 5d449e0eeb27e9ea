/*
 * Ties a view's visibility to a transition animation. Layout suppression on the parent starts in
 * the constructor and is lifted when a forward run ends. At that point the end visibility is
 * applied unless the animation was canceled. Transition pause lifts suppression and shows the end
 * visibility, and resume restores suppression and makes the view visible with 0, the value of
 * View.VISIBLE. The suppressed field records the current state so that ListHelpers.suppressLayout
 * runs only on a real change.
 */
package tech.talvodor.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Internal listener implementation that suppresses layout on the parent
 * {@link ViewGroup} if needed and reverts the view visibility to the given {@code
 * visibility} when the animation ends.
 */
public final class ViewTransitionListener extends AnimatorListenerAdapter implements CallbackListener {
	public final View view;
	public final ViewGroup parent;
	public final boolean suppressionEnabled;
	public final int visibility;
	/**
	 * Mirrors the last suppression state applied to the parent; it starts false.
	 */
	public boolean suppressed;
	/**
	 * Set only by onAnimationCancel and never cleared here.
	 */
	public boolean canceled = false;

	public ViewTransitionListener(View view, int endVisibility) {
		super();
		this.view = view;
		this.visibility = endVisibility;
		// Captured once; when the view has no parent this is null, and suppression and parent
		// invalidation are then skipped.
		this.parent = (ViewGroup) this.view.getParent();
		// Always true in this constructor, so suppressLayout only depends on the other two
		// conditions.
		this.suppressionEnabled = true;
		// Suppression starts at construction, before any animation callback.
		this.suppressLayout(true);
	}

	@Override
	public final void onPause() {
		// While paused, layout is allowed again and the view takes its end visibility, unless a
		// cancel already happened.
		this.suppressLayout(false);
		if (!this.canceled) {
			TransitionViews.setTransitionVisibility(this.view, this.visibility);
		}
	}

	@Override
	public final void onTransitionStart(SceneTransition transition) {}

	@Override
	public final void onResume() {
		this.suppressLayout(true);
		if (!this.canceled) {
			TransitionViews.setTransitionVisibility(this.view, 0);
		}
	}

	@Override
	public final void onTransitionCancel(SceneTransition transition) {}

	@Override
	public final void onAnimationCancel(Animator animation) {
		this.canceled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// A canceled run leaves visibility as it is but still releases suppression below.
		if (!this.canceled) {
			TransitionViews.setTransitionVisibility(this.view, this.visibility);
			View parent = this.parent;
			if (parent != null) {
				parent.invalidate();
			}
		}

		this.suppressLayout(false);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {}

	@Override
	public final void onAnimationStart(Animator animation) {}

	@Override
	public final void onTransitionEnd(SceneTransition transition) {
		// Detaches from the transition once it ends.
		transition.removeListener(this);
	}

	@Override
	public final void onAnimationStart(Animator animation, boolean isReverse) {
		// A reverse run starts with the view visible again, so it can animate back.
		if (isReverse) {
			TransitionViews.setTransitionVisibility(this.view, 0);
			View parent = this.parent;
			if (parent != null) {
				parent.invalidate();
			}
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation, boolean isReverse) {
		// Only a forward end applies the end visibility and lifts suppression.
		if (!isReverse) {
			if (!this.canceled) {
				TransitionViews.setTransitionVisibility(this.view, this.visibility);
				View parent = this.parent;
				if (parent != null) {
					parent.invalidate();
				}
			}

			this.suppressLayout(false);
		}
	}

	public final void suppressLayout(boolean suppress) {
		// Acts only on a change with a parent present; after the constructor sets true, a first
		// end sets false and a second end call does nothing.
		if (suppressionEnabled && suppressed != suppress && this.parent != null) {
			suppressed = suppress;
			ListHelpers.suppressLayout(this.parent, suppress);
		}
	}
}
