/*
 * Mutable holder for the density, layout direction, canvas and packed size of a draw pass, with
 * equality based on those values.
 */
package tech.talvodor.core;

public final class DrawParams {
    public DensityScale density;
    public LayoutDirectionMode layoutDirection;
    public DrawCanvas canvas;
    public long size;

    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DrawParams))
            return false;
        DrawParams drawParams = (DrawParams) o;
        // layoutDirection is compared by identity. density and canvas go through
        // StringUtils.areEqual, and the packed long size goes through SizeUtils.sizeEquals.
        return StringUtils.areEqual(this.density, drawParams.density) &&
                this.layoutDirection == drawParams.layoutDirection &&
                StringUtils.areEqual(this.canvas, drawParams.canvas) &&
                SizeUtils.sizeEquals(this.size, drawParams.size);
    }

    public final int hashCode() {
        // Computes ((density*31 + direction)*31 + canvas)*31 + hash of size, so density,
        // layoutDirection and canvas must be non-null. Because the fields are mutable, changing
        // one after the object is used as a hash key changes its hash.
        return Long.hashCode(this.size) +
                ((this.canvas.hashCode() +
                        ((this.layoutDirection.hashCode() +
                                (this.density.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + SizeUtils.toSizeString(this.size) + ")";
    }
}
