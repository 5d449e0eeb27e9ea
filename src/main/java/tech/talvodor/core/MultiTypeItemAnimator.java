/*
 * Handles one kind of RecyclerView item animation, chosen by the type byte: add, change, move or
 * remove. Each callback casts the AnimationInfo to the subclass for its kind, so an instance must
 * only receive infos of that kind. The shared itemAnimator supplies the durations and its d
 * method, which every finishing path calls on the holder before clearHolder drops it from the
 * info. animateMove offsets a view to its old place and queues the info; startAnimation then
 * animates the offsets back to zero, and ending or cancelling puts alpha and translation back to
 * their resting values.
 */
package tech.talvodor.core;

import android.view.View;

import java.util.ArrayList;

public final class MultiTypeItemAnimator extends ItemAnimationHandler {
    /**
     * 0 selects add, 1 change, 2 move; any other value takes the remove branch and casts to
     * RemoveAnimationInfo.
     */
    public final byte type;

    public MultiTypeItemAnimator(RecyclerItemAnimator defaultItemAnimator, byte type) {
        super(defaultItemAnimator);
        this.type = type;
    }

    @Override
    public final void dispatchFinished(AnimationInfo animationInfo, androidx.recyclerview.widget.i holder) {
        // Every branch hands the finished holder to the animator's d; the casts only throw
        // ClassCastException if the info is of the wrong kind.
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                ((RecyclerItemAnimator) itemAnimator).d(holder);
                break;
            case 1:
                ChangeAnimationInfo pendingChanges1 = (ChangeAnimationInfo) animationInfo;
                RecyclerItemAnimator animator = (RecyclerItemAnimator) itemAnimator;
                androidx.recyclerview.widget.i oldHolder = pendingChanges1.oldHolder;
                animator.d(holder);
                break;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                ((RecyclerItemAnimator) itemAnimator).d(holder);
                break;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
                ((RecyclerItemAnimator) itemAnimator).d(holder);
        }
    }

    @Override
    public final void onAnimationStarted(AnimationInfo animationInfo) {
        // No branch does more than cast, so starting needs no per-kind work here.
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                break;
            case 1:
                androidx.recyclerview.widget.i oldHolder = ((ChangeAnimationInfo) animationInfo).oldHolder;
                break;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                break;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
        }
    }

    @Override
    public final boolean endAnimationFor(AnimationInfo animationInfo, androidx.recyclerview.widget.i viewHolder) {
        // Returns true once the info holds no holder left to animate; a null viewHolder matches
        // whatever holder the info holds, otherwise only that identical holder is ended.
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                androidx.recyclerview.widget.i oldHolder = pendingChanges.holder;
                // Example: with holder A stored, a null viewHolder ends A and returns true; a
                // different holder B returns false and leaves A pending.
                if (oldHolder != null && (viewHolder == null || oldHolder == viewHolder)) {
                    // Snaps straight to the alpha 1 that the add animation targets, then releases
                    // the holder through d and clearHolder.
                    pendingChanges.holder.itemView.setAlpha(1.0f);
                    ((RecyclerItemAnimator) itemAnimator).d(pendingChanges.holder);
                    pendingChanges.clearHolder(pendingChanges.holder);
                    return true;
                }
                return false;
            case 1:
                RecyclerItemAnimator animator = (RecyclerItemAnimator) itemAnimator;
                ChangeAnimationInfo pendingChanges1 = (ChangeAnimationInfo) animationInfo;
                androidx.recyclerview.widget.i previousHolder = pendingChanges1.oldHolder;
                // A change holds two holders, either of which may already be null; each is matched
                // and ended on its own.
                if (previousHolder != null && (viewHolder == null || previousHolder == viewHolder)) {
                    View oldView = previousHolder.itemView;
                    oldView.setAlpha(1.0f);
                    oldView.setTranslationX(0.0f);
                    oldView.setTranslationY(0.0f);
                    animator.d(pendingChanges1.oldHolder);
                    pendingChanges1.clearHolder(pendingChanges1.oldHolder);
                }
                androidx.recyclerview.widget.i currentHolder = pendingChanges1.newHolder;
                if (currentHolder != null && (viewHolder == null || currentHolder == viewHolder)) {
                    View newView = currentHolder.itemView;
                    newView.setAlpha(1.0f);
                    newView.setTranslationX(0.0f);
                    newView.setTranslationY(0.0f);
                    animator.d(pendingChanges1.newHolder);
                    pendingChanges1.clearHolder(pendingChanges1.newHolder);
                }
                // True only when both holders are gone, now or earlier; e.g. ending just the old
                // holder while the new one still animates returns false.
                return pendingChanges1.oldHolder == null && pendingChanges1.newHolder == null;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                androidx.recyclerview.widget.i holder = pendingChanges2.holder;
                if (holder != null && (viewHolder == null || holder == viewHolder)) {
                    View view = holder.itemView;
                    // Moves only animate translation, so only translation is reset here.
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    ((RecyclerItemAnimator) itemAnimator).d(pendingChanges2.holder);
                    pendingChanges2.clearHolder(pendingChanges2.holder);
                    return true;
                }
                return false;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
                androidx.recyclerview.widget.i viewHolder1 = pendingChanges3.holder;
                if (viewHolder1 != null && (viewHolder == null || viewHolder1 == viewHolder)) {
                    pendingChanges3.holder.itemView.setAlpha(1.0f);
                    ((RecyclerItemAnimator) itemAnimator).d(pendingChanges3.holder);
                    pendingChanges3.clearHolder(pendingChanges3.holder);
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void onAnimationCancelled(AnimationInfo animationInfo, androidx.recyclerview.widget.i holder) {
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                // Only add restores alpha on cancel; change and remove leave the view as it is.
                holder.itemView.setAlpha(1.0f);
                break;
            case 1:
                ChangeAnimationInfo pendingChanges1 = (ChangeAnimationInfo) animationInfo;
                break;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                View view = holder.itemView;
                // Deltas come from the stored positions, e.g. from (10, 40) to (10, 0) gives
                // deltaX 0 and deltaY -40, so only the Y translation is reset.
                int deltaX = pendingChanges2.toX - pendingChanges2.fromX;
                int deltaY = pendingChanges2.toY - pendingChanges2.fromY;
                if (deltaX != 0) {
                    // Each axis that moved gets both an animation target of 0 and a direct
                    // setTranslation of 0; axes that did not move are left untouched.
                    ViewAnimations.animate(view).translationX(0.0f);
                }
                if (deltaY != 0) {
                    ViewAnimations.animate(view).translationY(0.0f);
                }
                if (deltaX != 0) {
                    view.setTranslationX(0.0f);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0.0f);
                }
                break;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
        }
    }

    @Override
    public final void onAnimationEnded(AnimationInfo animationInfo, androidx.recyclerview.widget.i holder) {
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                break;
            case 1:
                ChangeAnimationInfo pendingChanges1 = (ChangeAnimationInfo) animationInfo;
                // Change end clears alpha and both translations on whichever holder finished, old
                // or new, since both are animated on those properties.
                View view = holder.itemView;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                break;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                break;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
                // Remove fades to alpha 0, so its end puts alpha back to 1.
                holder.itemView.setAlpha(1.0f);
        }
    }

    @Override
    public final void startAnimation(AnimationInfo animationInfo) {
        switch (type) {
            case 0:
                AddAnimationInfo pendingChanges = (AddAnimationInfo) animationInfo;
                // Fades the added view to alpha 1 over the animator's addDuration.
                ViewPropertyAnimation animation = ViewAnimations.animate(pendingChanges.holder.itemView);
                animation.alpha(1.0f);
                animation.setDuration(((RecyclerItemAnimator) itemAnimator).addDuration);
                runAnimation(pendingChanges, pendingChanges.holder, animation);
                break;
            case 1:
                ChangeAnimationInfo pendingChanges1 = (ChangeAnimationInfo) animationInfo;
                // Both holders share changeDuration and are started in the same call.
                short changeDuration = ((RecyclerItemAnimator) itemAnimator).changeDuration;
                androidx.recyclerview.widget.i oldHolder = pendingChanges1.oldHolder;
                if (oldHolder != null) {
                    ViewPropertyAnimation oldAnimation = ViewAnimations.animate(oldHolder.itemView);
                    oldAnimation.setDuration(changeDuration);
                    // The old view slides by the full distance while fading out; e.g. fromX 0 and
                    // toX 100 moves it 100 px right.
                    oldAnimation.translationX(pendingChanges1.toX - pendingChanges1.fromX);
                    oldAnimation.translationY(pendingChanges1.toY - pendingChanges1.fromY);
                    oldAnimation.alpha(0.0f);
                    runAnimation(pendingChanges1, pendingChanges1.oldHolder, oldAnimation);
                }

                androidx.recyclerview.widget.i newHolder = pendingChanges1.newHolder;
                if (newHolder != null) {
                    ViewPropertyAnimation newAnimation = ViewAnimations.animate(newHolder.itemView);
                    // The new view slides to zero translation and fades in, over the same duration
                    // as the old one.
                    newAnimation.translationX(0.0f);
                    newAnimation.translationY(0.0f);
                    newAnimation.setDuration(changeDuration);
                    newAnimation.alpha(1.0f);
                    runAnimation(pendingChanges1, pendingChanges1.newHolder, newAnimation);
                }

                break;
            case 2:
                MoveAnimationInfo pendingChanges2 = (MoveAnimationInfo) animationInfo;
                View view = pendingChanges2.holder.itemView;
                int deltaX = pendingChanges2.toX - pendingChanges2.fromX;
                int deltaY = pendingChanges2.toY - pendingChanges2.fromY;
                // For each axis that moved, the target is 0, undoing the negative offset
                // animateMove applied.
                if (deltaX != 0) {
                    ViewAnimations.animate(view).translationX(0.0f);
                }

                if (deltaY != 0) {
                    ViewAnimations.animate(view).translationY(0.0F);
                }

                ViewPropertyAnimation animation2 = ViewAnimations.animate(view);
                // moveDuration is the only duration a move uses.
                animation2.setDuration(((RecyclerItemAnimator) itemAnimator).moveDuration);
                runAnimation(pendingChanges2, pendingChanges2.holder, animation2);
                break;
            default:
                RemoveAnimationInfo pendingChanges3 = (RemoveAnimationInfo) animationInfo;
                ViewPropertyAnimation animation3 = ViewAnimations.animate(pendingChanges3.holder.itemView);
                animation3.setDuration(((RecyclerItemAnimator) itemAnimator).removeDuration);
                // Fades the removed view to alpha 0 over removeDuration.
                animation3.alpha(0.0f);
                runAnimation(pendingChanges3, pendingChanges3.holder, animation3);
        }
    }

    /**
     * Records a move from (fromX, fromY) to (toX, toY) and returns whether an animation was
     * queued; the view is first shifted back to its old place by a negative translation.
     */
    public boolean animateMove(androidx.recyclerview.widget.i holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation to the start so a view caught mid-animation moves from
        // where it is drawn; e.g. fromX 50 with translationX -20 gives 30, truncated toward zero
        // by the int cast.
        fromX = (int) ((float) fromX + view.getTranslationX());
        fromY = (int) ((float) fromY + holder.itemView.getTranslationY());
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        MoveAnimationInfo pendingChanges = new MoveAnimationInfo(holder, fromX, fromY, toX, toY);
        // Nothing to move: the holder is finished at once through d and cleared, nothing is
        // queued, and false is returned.
        if (deltaX == 0 && deltaY == 0) {
            ((RecyclerItemAnimator) itemAnimator).d(holder);
            pendingChanges.clearHolder(pendingChanges.holder);
            return false;
        } else {
            if (deltaX != 0) {
                // Example: fromX 30 and toX 130 give deltaX 100 and translationX -100, keeping the
                // view drawn at its old x until startAnimation brings the translation to 0.
                view.setTranslationX(-deltaX);
            }

            if (deltaY != 0) {
                view.setTranslationY(-deltaY);
            }

            ((ArrayList<MoveAnimationInfo>) pendingAnimations).add(pendingChanges);
            return true;
        }
    }
}
