/*
 * Computes the larger free gap above or below a tracked layout node within the window's visible
 * frame, with each frame edge moved inward by a fixed offset, and passes that gap, never negative,
 * to an integer state.
 */
package tech.talvodor.core;

import android.graphics.Rect;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class KeyboardInsetsCalculator implements ActionHandler2 {
    public final MutableState insetsState;
    public final int offset;
    public final MutableIntState bottomInsetState;
    public final ViewHolder viewHolder;

    public KeyboardInsetsCalculator(ViewHolder viewHolder, int i, MutableState mutableState, MutableIntState mutableIntState) {
        this.viewHolder = viewHolder;
        this.offset = i;
        this.insetsState = mutableState;
        this.bottomInsetState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        Rect rect = new Rect();
        this.viewHolder.view.getWindowVisibleDisplayFrame(rect);
        int i = rect.top;
        int i2 = rect.bottom;
        NodeCoordinates coordinates = (NodeCoordinates) this.insetsState.getValue();
        // A missing or unattached node falls back to FloatRect.ZERO instead of being measured.
        FloatRect bounds = (coordinates == null || !coordinates.isAttached()) ? FloatRect.ZERO : RectMath.fromOffsetAndSize(coordinates.localToWindow(0L), SizeMath.toSize(coordinates.getSize()));
        int i3 = this.offset;
        int i4 = i + i3;
        int i5 = i2 - i3;
        float f = bounds.top;
        // Example: a frame of 0..2000 with offset 50 gives 50..1950; a node at 600..800 yields
        // max(550, 1150) = 1150, and a node entirely outside the frame yields the whole shrunk
        // height, 1900.
        this.bottomInsetState.m(Math.max((f > i2 || bounds.bottom < i) ? i5 - i4 : Flows.roundToInt(Math.max(f - i4, i5 - bounds.bottom)), 0));
        return UnitValue.INSTANCE;
    }
}
