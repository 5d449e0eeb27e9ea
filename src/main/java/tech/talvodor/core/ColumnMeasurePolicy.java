/*
 * Lays out children in a vertical column, with height as the main axis and width as the cross
 * axis. measure unpacks the constraints and hands off to RowColumnMeasure, passing this policy as
 * the strategy. That shared code calls back createConstraints, mainAxisSize, crossAxisSize,
 * populateMainAxisPositions and placeHelper. The four intrinsic methods answer size queries
 * without a full measure: heights add fixed children, the weighted share and the spacing, and
 * widths take the widest child at the height it would receive. verticalArrangement supplies both
 * the gap size and the main-axis offsets.
 */
package tech.talvodor.core;

import java.util.List;

/**
 * equals, hashCode and toString are all built from the two fields.
 */
public final class ColumnMeasurePolicy implements MeasureStrategy, LinearMeasureStrategy {
    public final HorizontalAlignment horizontalAlignment;
    /**
     * Gives the gap between children through spacing() and fills in each child's main-axis offset
     * in populateMainAxisPositions.
     */
    public final VerticalArrangement verticalArrangement;

    public ColumnMeasurePolicy(VerticalArrangement verticalArrangement, HorizontalAlignment horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    /**
     * Narrowest width the column can take at the given height: each child's minimum width is asked
     * at the height that child would actually receive.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.verticalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        // Spacing is reserved first but never beyond the height; for example 3 children with
        // spacing 8 and height 100 start at 16.
        int usedSpace = Math.min((measurables.size() - 1) * spacing, height);
        int size = measurables.size();
        int crossAxisMax = 0;
        float totalWeight = 0.0F;
        // Unweighted children first take their main-axis space, weighted ones share the rest.
        for (int i = 0; i < size; i++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(i);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight == 0.0F) {
                // An unbounded height stays unbounded; otherwise usedSpace never exceeds height,
                // so a child is offered what earlier children and the spacing left, never less
                // than zero.
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedSpace;
                // A fixed child takes its natural height, clipped to what remains, and that amount
                // is charged to usedSpace before the next child.
                int mainAxisSpace = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
                usedSpace += mainAxisSpace;
                crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicWidth(mainAxisSpace));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        // Pixels per unit of weight; for example height 100, usedSpace 40 and total weight 3 give
        // round(60 / 3) = 20, so a weight-2 child is asked at 40.
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            // max(..., 0) keeps the share at zero when fixed children and spacing already fill the
            // height.
            weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight);
        }
        int size1 = measurables.size();
        for (; index < size1; index++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            // The second pass is needed because weighted heights are known only after all fixed
            // children have been charged; children with negative weight are skipped in both
            // passes.
            if (weight > 0.0F) {
                crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossAxisMax;
    }

    /**
     * Shortest column height at the given width: every weighted child must reach its own minimum.
     * The largest height-per-weight ratio is scaled by the total weight, then fixed heights and
     * gaps are added.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (; index < size; index++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            int childSize = child.minIntrinsicHeight(width);
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                // For example weights 1 and 2 with minimum heights 30 and 40 give ratios 30 and
                // 20, so 30 per unit is kept.
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childSize / weight));
            }
        }
        // Continuing that example: 30 × 3 = 90, plus fixed children of 50 and two gaps of 8, gives
        // 156.
        int total = Math.round(maxWeightedSize * totalWeight) + fixedSpace;
        return (measurables.size() - 1) * spacing + total;
    }

    /**
     * Same calculation as minIntrinsicHeight, but using each child's maximum intrinsic height.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        int spacing = scope.roundToPx(this.verticalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (; index < size; index++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            int childSize = child.maxIntrinsicHeight(width);
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(childSize / weight));
            }
        }
        int total = Math.round(maxWeightedSize * totalWeight) + fixedSpace;
        return (measurables.size() - 1) * spacing + total;
    }

    /**
     * Mirrors minIntrinsicWidth step for step, but asks children for their maximum intrinsic width
     * at the height each would receive.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        int spacing = scope.roundToPx(this.verticalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int usedSpace = Math.min((measurables.size() - 1) * spacing, height);
        int size = measurables.size();
        int crossAxisMax = 0;
        float totalWeight = 0.0F;
        for (int i = 0; i < size; i++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(i);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight == 0.0F) {
                int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedSpace;
                int mainAxisSpace = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
                usedSpace += mainAxisSpace;
                crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicWidth(mainAxisSpace));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(height - usedSpace, 0) / totalWeight);
        }
        int size1 = measurables.size();
        for (; index < size1; index++) {
            IntrinsicItem child = (IntrinsicItem) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight > 0.0F) {
                crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossAxisMax;
    }

    /**
     * The main-axis range becomes the height range and the cross axis runs from 0 to crossAxisMax
     * in width; prioritizing switches to PrioritizedConstraints.fitHeight.
     */
    @Override
    public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean prioritizing) {
        return !prioritizing ? ContentPadding.constraints(0, crossAxisMax, mainAxisMin, mainAxisMax) : PrioritizedConstraints.fitHeight(0, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override
    public final void populateMainAxisPositions(int mainAxisLayoutSize, int[] childrenMainAxisSize, int[] mainAxisPositions, MeasureContext scope) {
        this.verticalArrangement.arrange(scope, mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions);
    }

    /**
     * The main axis of a column is its height.
     */
    @Override
    public final int mainAxisSize(PlaceableItem placeable) {
        return placeable.height;
    }

    /**
     * Reports a layout of cross size by main size, with an empty alignment-line map, and leaves
     * child placement to a ColumnPlacer holding the computed positions.
     */
    @Override
    public final MeasureOutcome placeHelper(PlaceableItem[] placeables, MeasureContext scope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize) {
        ColumnPlacer placeChildren = new ColumnPlacer(placeables, this, crossAxisLayoutSize, scope, mainAxisPositions);
        return scope.layout(crossAxisLayoutSize, mainAxisLayoutSize, EmptyMap.INSTANCE, placeChildren);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnMeasurePolicy)) {
            return false;
        }
        ColumnMeasurePolicy other = (ColumnMeasurePolicy) obj;
        return this.verticalArrangement.equals(other.verticalArrangement) && KotlinHelpers.areEqual(this.horizontalAlignment, other.horizontalAlignment);
    }

    /**
     * The placeables array is sized to the child count so the shared measure code has one slot per
     * child.
     */
    @Override
    public final MeasureOutcome measure(MeasureContext scope, List measurables, long constraints) {
        int minHeight = ConstraintValues.minHeight(constraints);
        int minWidth = ConstraintValues.minWidth(constraints);
        int maxHeight = ConstraintValues.maxHeight(constraints);
        int maxWidth = ConstraintValues.maxWidth(constraints);
        return RowColumnMeasure.measure(this, minHeight, minWidth, maxHeight, maxWidth, scope.roundToPx(this.verticalArrangement.spacing()), scope, measurables, new PlaceableItem[measurables.size()], measurables.size());
    }

    /**
     * Combines the arrangement hash times 31 with the alignment hash, matching the two fields
     * compared in equals.
     */
    @Override
    public final int hashCode() {
        return this.horizontalAlignment.hashCode() + (this.verticalArrangement.hashCode() * 31);
    }

    /**
     * The cross axis of a column is its width.
     */
    @Override
    public final int crossAxisSize(PlaceableItem placeable) {
        return placeable.width;
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ')';
    }
}
