/*
 * View group whose draw dispatch and display-list hooks both have empty bodies, so neither it nor
 * its children are drawn through them.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.Canvas;

public final class NonDrawingView extends BaseViewGroup {
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Intentionally draws nothing.
    }

    @Override
    public final void dispatchGetDisplayList() {
        // Intentionally builds no display list.
    }

    public NonDrawingView(Context context) {
        super(context);
    }
}
