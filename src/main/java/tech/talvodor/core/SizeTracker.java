/*
 * Records the constraints from each measure pass in observable state and places the child at its
 * own measured size. resolveSize suspends until the first value of a flow mapped from that state
 * arrives.
 */
package tech.talvodor.core;

public final class SizeTracker implements SizeProvider, MeasuringModifier {
    // Latest constraints seen during measurement; size requests wait on it
    public final StateCell state = StateCellFactory.create(new PackedConstraints(ConstraintDefaults.DEFAULT));

    @Override
    public final MeasureOutcome measure(MeasureContext scope, MeasurableNode measurable, long constraints) {
        PackedConstraints packed = new PackedConstraints(constraints);
        // Written before the child is measured, so a waiting size request sees this pass's
        // constraints.
        this.state.updateValue(null, packed);
        PlacedItem placed = measurable.measure(constraints);
        int width = placed.width;
        int height = placed.height;
        PlacementLambda placement = new PlacementLambda(placed, (byte) 1);
        return scope.layout(width, height, EmptyMapHolder.INSTANCE, placement);
    }

    @Override
    public final Object resolveSize(ContinuationHandle continuation) {
        return FlowOps.awaitFirst(new MappedFlow(state, (byte) 1), continuation);
    }
}
