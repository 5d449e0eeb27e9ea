/*
 * Immutable value of four longs, compared position by position through LongValues.equal, with a
 * hash built from the same four values in the same order.
 */
package tech.talvodor.core;

/**
 * A group of four long values. Two groups with equal values in the same order are equal.
 */
public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof LongQuad)) {
            return false;
        }
        LongQuad that = (LongQuad) other;
        int colorDefault = ColorValue.DEFAULT;
        // Any differing position makes two groups unequal, and order matters: (1,2,3,4) does not
        // equal (4,3,2,1).
        return LongValues.equal(this.first, that.first)
                && LongValues.equal(second, that.second)
                && LongValues.equal(third, that.third)
                && LongValues.equal(fourth, that.fourth);
    }

    @Override
    public final int hashCode() {
        int colorDefault = ColorValue.DEFAULT;
        // The hash folds in order: first's hash times 31, then second and third through
        // HashCodes.combine with 31, then fourth's hash is added.
        int hash = Long.hashCode(first) * 31;
        hash = HashCodes.combine(second, hash, 31);
        hash = HashCodes.combine(third, hash, 31);
        return Long.hashCode(fourth) + hash;
    }
}
