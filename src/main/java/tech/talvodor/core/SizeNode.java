/*
 * Layout modifier node that enforces minimum width and height, with NaN meaning no minimum. The
 * four intrinsic methods return the child's value raised to the minimum in pixels. measure raises
 * the incoming minimum width or height only when it is zero. The raised minimum is clamped to the
 * range 0 to the matching incoming maximum, and the modifier then measures the child and places it
 * at its own size.
 */
package tech.talvodor.core;

public final class SizeNode extends ModifierNode implements LayoutModifier {
    public float minWidth;
    public float minHeight;

    @Override
    public int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, MeasurableItem intrinsicMeasurable, int h) {
        int computedHeight = intrinsicMeasurable.minIntrinsicHeight(h);
        // For example, if the child reports 40 and minHeight converts to 56 pixels, the result is
        // 56, and with a NaN minHeight the floor is 0.
        int minHeight = !Float.isNaN(this.minHeight) ? intrinsicMeasureScope.toPixels(this.minHeight) : 0;

        return (computedHeight < minHeight) ? minHeight : computedHeight;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, MeasurableItem intrinsicMeasurable, int h) {
        int computedHeight = intrinsicMeasurable.minIntrinsicWidth(h);
        int minWidth = !Float.isNaN(this.minWidth) ? intrinsicMeasureScope.toPixels(this.minWidth) : 0;

        return (computedHeight < minWidth) ? minWidth : computedHeight;
    }

    @Override
    public MeasureResultData measure(LayoutScope measureScope, MeasurableItem measurable, long constraints) {
        int wConstraints;
        // The incoming minimum is kept when minWidth is NaN or when the parent already sets a
        // nonzero minimum width.
        if (Float.isNaN(this.minWidth) || ConstraintsUtil.minWidth(constraints) != 0) {
            wConstraints = ConstraintsUtil.minWidth(constraints);
        } else {
            wConstraints = measureScope.toPixels(this.minWidth);
            int max = ConstraintsUtil.maxWidth(constraints);
            if (wConstraints < 0) {
                wConstraints = 0;
            }

            // For example, if minWidth converts to 120 pixels and the max width is 100, the
            // minimum becomes 100.
            wConstraints = wConstraints > max ? max : wConstraints;
        }

        int maxWidth = ConstraintsUtil.maxWidth(constraints);
        int hConstraints;
        if (!Float.isNaN(this.minHeight) && ConstraintsUtil.minHeight(constraints) == 0) {
            hConstraints = measureScope.toPixels(this.minHeight);
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            if (hConstraints < 0) {
                hConstraints = 0;
            }

            hConstraints = hConstraints > maxHeight ? maxHeight : hConstraints;
        } else {
            hConstraints = ConstraintsUtil.minHeight(constraints);
        }

        // Only the minimums change, and both maximums pass through from the incoming constraints.
        long c = ConstraintsFactory.create(wConstraints, maxWidth, hConstraints, ConstraintsUtil.maxHeight(constraints));
        final PlaceableItem placeable = measurable.measure(c);

        // The layout takes the child's measured size, so it can exceed the raised minimums when
        // the child measures larger.
        return measureScope.layout(placeable.width, placeable.height, EmptyMapHolder.INSTANCE, new PlaceAction(placeable, (byte) 13));
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, MeasurableItem intrinsicMeasurable, int h) {
        int computedHeight = intrinsicMeasurable.maxIntrinsicHeight(h);
        int minHeight = !Float.isNaN(this.minHeight) ? intrinsicMeasureScope.toPixels(this.minHeight) : 0;

        return (computedHeight < minHeight) ? minHeight : computedHeight;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, MeasurableItem intrinsicMeasurable, int h) {
        int computedHeight = intrinsicMeasurable.maxIntrinsicWidth(h);
        int minWidth = !Float.isNaN(this.minWidth) ? intrinsicMeasureScope.toPixels(this.minWidth) : 0;

        return (computedHeight < minWidth) ? minWidth : computedHeight;
    }
}
