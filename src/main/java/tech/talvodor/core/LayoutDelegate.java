/*
 * Pairs a LayoutBehavior with six FieldCallbacks for width, height, padding, margin, offset and
 * inset, all set once in the constructor. getOwner returns the behavior itself and getRoot returns
 * that behavior's root field.
 */
package tech.talvodor.core;

public final class LayoutDelegate extends BaseLayoutDelegate {
    public final FieldCallbacks heightSpec;
    public final FieldCallbacks insetSpec;
    public final FieldCallbacks marginSpec;
    public final FieldCallbacks offsetSpec;
    public final FieldCallbacks paddingSpec;
    public final LayoutBehavior state;
    public final FieldCallbacks widthSpec;

    public LayoutDelegate(LayoutBehavior state, FieldCallbacks widthSpec, FieldCallbacks heightSpec, FieldCallbacks paddingSpec, FieldCallbacks marginSpec, FieldCallbacks offsetSpec, FieldCallbacks insetSpec) {
        this.state = state;
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        this.paddingSpec = paddingSpec;
        this.marginSpec = marginSpec;
        this.offsetSpec = offsetSpec;
        this.insetSpec = insetSpec;
    }

    @Override
    public final BehaviorModel getOwner() {
        return this.state;
    }

    @Override
    public final BehaviorState getRoot() {
        return this.state.root;
    }
}
