/*
 * Positive pixel size that is compared, hashed and printed by its px value alone.
 */
package tech.talvodor.core;

public final class PixelSize extends SizeSpec {
    public final int px;

    public PixelSize(int i) {
        this.px = i;
        // Zero or a negative value fails through Logger2.fail; throw null ensures construction
        // never completes if that call returns.
        if (i <= 0) {
            Logger2.fail("px must be > 0.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PixelSize) && this.px == ((PixelSize) obj).px;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
