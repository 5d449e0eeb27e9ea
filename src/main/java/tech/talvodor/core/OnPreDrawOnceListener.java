/*
 * Runs a callback once, just before a view's next draw, then drops both its pre-draw and
 * attach-state registrations. If the view detaches first, both are dropped and the callback never
 * runs. The stored observer is refreshed on attach, so removal targets the view's current one.
 */
package tech.talvodor.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable callback;
    public final View view;
    public ViewTreeObserver observer;

    public OnPreDrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.callback = runnable;
    }

    public static void attachOnPreDraw(final View view, final Runnable runnable) {
        // With a null view the runnable is dropped after logging.
        if (view == null) {
            FailureLog.log("view == null");
            return;
        }

        OnPreDrawOnceListener pd = new OnPreDrawOnceListener(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(pd);
        view.addOnAttachStateChangeListener(pd);
    }

    @Override
    public final boolean onPreDraw() {
        // A stored observer that is no longer alive cannot be removed from, so the view's current
        // observer is used instead.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.callback.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
