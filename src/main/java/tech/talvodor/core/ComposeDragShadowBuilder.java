/*
 * Builds a drag shadow by running a draw callback against the system canvas. It sizes the shadow
 * from a packed width and height and puts the touch point at its centre. While the callback runs,
 * the density, layout direction, canvas and size of a fresh drawing scope are swapped in, and they
 * are put back afterwards.
 */
package tech.talvodor.core;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
    public final TextStyleDefaults density;
    public final long size;
    public final ClickHandler2 content;

    public ComposeDragShadowBuilder(TextStyleDefaults density, long size, ClickHandler2 content) {
        this.density = density;
        this.size = size;
        this.content = content;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        DrawingScope drawScope = new DrawingScope();

        Canvas originalCanvas = CanvasHolder.canvas;

        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.nativeCanvas = canvas;

        DrawState params = drawScope.drawState;

        ScreenDensity prevDensity = params.density;
        WritingDirection prevLayoutDirection = params.layoutDirection;
        DrawCanvas prevCanvas = params.canvas;
        long prevSize = params.size;
        // Each setting is saved first so it can be put back once the content has drawn, which
        // keeps the changes scoped to this one draw.
        params.density = density;
        params.layoutDirection = WritingDirection.Ltr;
        params.canvas = canvasWrapper;
        params.size = size;
        // The save here is paired with the restore below, so transforms or clips made by the
        // content do not outlast this call.
        canvasWrapper.save();

        content.invoke(drawScope);

        canvasWrapper.restore();
        params.density = prevDensity;
        params.layoutDirection = prevLayoutDirection;
        params.canvas = prevCanvas;
        params.size = prevSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        long packed = size;
        // The upper 32 bits hold the raw float bits of the width and the lower 32 hold the height,
        // so the shifts recover the ints and intBitsToFloat turns them back into floats.
        int width = (int) (packed >> 32);
        int height = (int) (packed & 0xFFFFFFFFL);

        float widthPx = Float.intBitsToFloat(width);
        float heightPx = Float.intBitsToFloat(height);

        float scale = density.getDensity();
        int widthDp = density.roundToPx(widthPx / scale);
        int heightDp = density.roundToPx(heightPx / scale);

        outShadowSize.set(widthDp, heightDp);
        // Integer division puts the touch point at the centre, for example a 201 by 100 shadow
        // gives the point (100, 50).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }
}
