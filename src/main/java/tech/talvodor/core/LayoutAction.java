/*
 * Places one layout item within the PlacementContext passed to invoke, choosing the placement call
 * by the mode given at construction. Most modes place the item at the origin, using either place
 * or placeRelative. Mode 5 places it by hand, at the right edge of the parent outside
 * left-to-right layouts. Every branch returns the shared unit value.
 */
package tech.talvodor.core;

public final class LayoutAction implements EventListener2 {

    public final byte mode;
    public final LayoutItem target;

    /**
     * Modes outside 0 to 12 fall to the default branch, which uses placeRelative.
     */
    public LayoutAction(LayoutItem layoutModifierNode, byte mode) {
        this.mode = mode;
        this.target = layoutModifierNode;
    }

    @Override
    public final Object invoke(Object argument) {
        byte mode = this.mode;
        // Only fills the return type; no branch returns anything else.
        UnitValue unitValue = UnitValue.INSTANCE;
        LayoutItem item = this.target;
        PlacementContext scope = (PlacementContext) argument;
        switch (mode) {
            case 0:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
            case 1:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 2:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
            case 3:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 4:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
            case 5:
                // Outside left-to-right layouts the item is moved to the far side of the parent
                if (scope.layoutDirection() != Direction.Ltr && scope.parentWidth() != 0) {
                    // The x offset goes into the upper 32 bits of a packed long, e.g. a parent
                    // width of 300 and an item width of 100 give 200 << 32, which UInt.combine
                    // then merges with the item's offsetCorrection.
                    long shifted = ((long) (scope.parentWidth() - item.width)) << 32;
                    scope.markPlaced(item);
                    item.placeAt(UInt.combine(shifted, item.offsetCorrection), 0.0f, null);
                    return unitValue;
                }
                // A zero parent width or a left-to-right layout leaves the x offset at 0.
                scope.markPlaced(item);
                item.placeAt(UInt.combine(0L, item.offsetCorrection), 0.0f, null);
                return unitValue;
            case 6:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 7:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 8:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
            case 9:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 10:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            case 11:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
            case 12:
                PlacementContext.place(scope, item, 0, 0);
                return unitValue;
            default:
                PlacementContext.placeRelative(scope, item, 0, 0);
                return unitValue;
        }
    }
}
