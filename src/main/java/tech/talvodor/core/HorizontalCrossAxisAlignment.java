/*
 * Cross-axis alignment that positions a placeable by delegating to a horizontal alignment with the
 * placeable's width, the total arrangement size and the layout direction. Equality and hashing go
 * only by that horizontal alignment, so two instances wrapping equal alignments match as map keys.
 */
package tech.talvodor.core;

public final class HorizontalCrossAxisAlignment extends CrossAxisAlignment {
    public final HorizontalAlignment horizontal;

    public HorizontalCrossAxisAlignment(HorizontalAlignment horizontal) {
        super((byte) 12);
        this.horizontal = horizontal;
    }

    @Override
    public final int align(int arrangementTotalSize, LayoutDirection layoutDirection, Placeable placeable) {
        // The argument order differs from this method's own: width first, then the total size.
        return this.horizontal.align(placeable.width, arrangementTotalSize, layoutDirection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HorizontalCrossAxisAlignment)) return false;
        HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = (HorizontalCrossAxisAlignment) obj;
        // A null horizontal on both sides still counts as equal here, but hashCode would throw on
        // such an instance.
        if (!StringUtils.areEqual(this.horizontal, horizontalCrossAxisAlignment.horizontal)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
