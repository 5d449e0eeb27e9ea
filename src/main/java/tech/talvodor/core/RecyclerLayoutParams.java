/*
 * Margin layout parameters that also carry per-child state: a bounds rectangle, two flags and a
 * view holder. Every constructor only forwards to the superclass, so the extra fields start at
 * their declared defaults (empty rect, updatesEnabled true, decorInvalidated false, no holder)
 * even when copying another instance.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect bounds = new Rect();

    public boolean updatesEnabled = true;

    public boolean decorInvalidated = false;

    public androidx.recyclerview.widget.i viewHolder;

    public RecyclerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public RecyclerLayoutParams(RecyclerLayoutParams layoutParams) {
        super((ViewGroup.LayoutParams) layoutParams);
    }
}
