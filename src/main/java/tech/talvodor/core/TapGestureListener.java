/*
 * Gesture listener that declines flings by returning false and forwards long presses to its
 * owner's long-click listener, passing the owner's view.
 */
package tech.talvodor.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewGestureController owner;

    public TapGestureListener(ViewGestureController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // The listener is read once into a local so the null check and the call see the same
        // value; with no listener set, a long press does nothing.
        View.OnLongClickListener listener = this.owner.longClickListener;
        if (listener != null) {
            listener.onLongClick(this.owner.view);
        }
    }
}
