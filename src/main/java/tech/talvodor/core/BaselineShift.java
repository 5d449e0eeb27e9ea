/*
 * Immutable value holding one float multiplier; equality, hashing and text form all derive from
 * that single field.
 */
package tech.talvodor.core;

public final class BaselineShift {
    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof BaselineShift)) {
            return false;
        }
        float otherMultiplier = ((BaselineShift) other).multiplier;
        float currentMultiplier = this.multiplier;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f, which keeps equals consistent with Float.hashCode.
        return Float.compare(currentMultiplier, otherMultiplier) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.multiplier);
    }

    public final String toString() {
        return "BaselineShift(multiplier=" + this.multiplier + ")";
    }
}
