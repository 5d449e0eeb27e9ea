/*
 * Margin layout parameters carrying an extra flags byte and a position, built from sizes, XML
 * attributes or other parameters.
 */
package tech.talvodor.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public byte flags;
    public int position;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Copies margins and position from another instance; the generic-parameters constructor leaves
     * position at 0.
     */
    public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
        super((ViewGroup.MarginLayoutParams) extendedLayoutParams);
        this.position = 0;
        this.position = extendedLayoutParams.position;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.position = 0;
    }
}
