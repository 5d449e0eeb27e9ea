/*
 * Holds one shared Paint with antialiasing and bitmap filtering enabled.
 */
package tech.talvodor.core;

import android.graphics.Paint;

public abstract class PaintHolder {
    // Flags 3 = Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
    public static final Paint defaultPaint = new Paint(3);
}
