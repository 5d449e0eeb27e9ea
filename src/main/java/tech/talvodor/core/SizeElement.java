/*
 * Describes a size modifier with optional min and max width and height, where NaN means
 * unspecified. create builds a SizeConstraintNode from the five values, and update copies the same
 * values into an existing node instead of allocating a new one. Equality compares the four sizes
 * with DimensionUtil.areEqual and compares enforceIncoming directly.
 */
package tech.talvodor.core;

final class SizeElement extends NodeElement {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncoming;

    // Each set bit of defaultsMask leaves the matching size unspecified (NaN).
    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming, int defaultsMask) {
        // For example, defaultsMask 5 sets bits 1 and 4, so minWidth and maxWidth become NaN and
        // the heights keep the given values.
        this((defaultsMask & 1) != 0 ? Float.NaN : minWidth, (defaultsMask & 2) != 0 ? Float.NaN : minHeight,
                (defaultsMask & 4) != 0 ? Float.NaN : maxWidth, (defaultsMask & 8) != 0 ? Float.NaN : maxHeight, enforceIncoming);
    }

    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncoming = enforceIncoming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SizeElement)) {
            return false;
        }
        SizeElement sizeElement = (SizeElement) o;
        // The four sizes go through DimensionUtil.areEqual, and enforceIncoming is compared with
        // ==.
        return DimensionUtil.areEqual(this.minWidth, sizeElement.minWidth) && DimensionUtil.areEqual(this.minHeight, sizeElement.minHeight) && DimensionUtil.areEqual(this.maxWidth, sizeElement.maxWidth) && DimensionUtil.areEqual(this.maxHeight, sizeElement.maxHeight) && this.enforceIncoming == sizeElement.enforceIncoming;
    }

    @Override
    public final int hashCode() {
        // The hash folds the four sizes in order with multiplier 31 and then adds the boolean's
        // hash.
        return Boolean.hashCode(this.enforceIncoming) + Analytics.hashFloat(Analytics.hashFloat(Analytics.hashFloat(Float.hashCode(this.minWidth) * 31, this.minHeight, 31), this.maxWidth, 31), this.maxHeight, 31);
    }

    @Override
    public final ModifierNode create() {
        SizeConstraintNode node = new SizeConstraintNode();
        node.minWidth = this.minWidth;
        node.minHeight = this.minHeight;
        node.maxWidth = this.maxWidth;
        node.maxHeight = this.maxHeight;
        node.enforceIncoming = this.enforceIncoming;
        return node;
    }

    @Override
    public final void update(ModifierNode modNode) {
        // The node must be a SizeConstraintNode, or the cast throws ClassCastException.
        SizeConstraintNode node = (SizeConstraintNode) modNode;
        node.minWidth = this.minWidth;
        node.minHeight = this.minHeight;
        node.maxWidth = this.maxWidth;
        node.maxHeight = this.maxHeight;
        node.enforceIncoming = this.enforceIncoming;
    }
}
