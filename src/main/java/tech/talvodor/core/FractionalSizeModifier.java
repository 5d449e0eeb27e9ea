/*
 * Sizes its single child to a fraction of the incoming maximum width and/or height, fixing that
 * axis exactly (min equals max) within the original bounds. An axis keeps the incoming constraints
 * when it is unbounded or excluded by the orientation: Vertical skips width, Horizontal skips
 * height, and any other orientation applies both. The child is measured once with the resulting
 * constraints, and the layout reports the child's measured size.
 */
package tech.talvodor.core;

public final class FractionalSizeModifier extends LayoutNodeBase implements MeasuringNode {
    public FillAxis orientation;
    public float fraction;

    @Override
    public final LayoutResult measure(MeasureContext measure, MeasurableChild measurable, long constraints) {
        int minWidth;
        int maxWidth;
        if (PackedConstraints.hasBoundedWidth(constraints) && this.orientation != FillAxis.Vertical) {
            // Fixed width: the fraction of the maximum, clamped to the allowed range.
            int width = Math.round(PackedConstraints.maxWidth(constraints) * this.fraction);
            int lower = PackedConstraints.minWidth(constraints);
            int upper = PackedConstraints.maxWidth(constraints);
            // Example: with max 400, min 250 and fraction 0.5, the width rounds to 200 and is
            // raised here to 250; a fraction above 1 is cut back to the max by the next check.
            if (width < lower) {
                width = lower;
            }
            if (width > upper) {
                width = upper;
            }
            minWidth = width;
            maxWidth = width;
        } else {
            minWidth = PackedConstraints.minWidth(constraints);
            maxWidth = PackedConstraints.maxWidth(constraints);
        }
        int minHeight;
        int maxHeight;
        if (PackedConstraints.hasBoundedHeight(constraints) && this.orientation != FillAxis.Horizontal) {
            // Same rule as for width; Math.round rounds halves up, so a max of 333 at 0.5 gives
            // 167.
            int height = Math.round(PackedConstraints.maxHeight(constraints) * this.fraction);
            int lower = PackedConstraints.minHeight(constraints);
            int upper = PackedConstraints.maxHeight(constraints);
            if (height < lower) {
                height = lower;
            }
            if (height > upper) {
                height = upper;
            }
            minHeight = height;
            maxHeight = height;
        } else {
            minHeight = PackedConstraints.minHeight(constraints);
            maxHeight = PackedConstraints.maxHeight(constraints);
        }
        // The layout size below comes from the child's measurement, not from the computed target.
        MeasuredChild child = measurable.measure(ContentPadding.createConstraints(minWidth, maxWidth, minHeight, maxHeight));
        int width = child.width;
        int height = child.height;
        LayoutAction action = new LayoutAction(child, (byte) 4);
        return measure.layout(width, height, NoAlignmentLines.INSTANCE, action);
    }
}
