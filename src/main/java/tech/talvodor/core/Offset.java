/*
 * Treats a long as two 32-bit floats, x in the high half and y in the low half, and offers static
 * arithmetic, distance and formatting on that packed form. Instances only wrap the long and
 * compare by its exact bits.
 */
package tech.talvodor.core;

public final class Offset {
    public final long packedValue;

    public Offset(long j) {
        this.packedValue = j;
    }

    /**
     * Rebuilds an offset from mask bits. Bit 1 keeps packed's x, otherwise x is 0; bit 2 keeps
     * packed's y, otherwise the y argument is used. Mask 3 returns both halves of packed.
     */
    public static long copy(long packed, float y, int mask) {
        float x;
        if ((mask & 1) != 0) {
            x = Float.intBitsToFloat((int) (packed >> 32));
        } else {
            x = 0.0f;
        }
        if ((mask & 2) != 0) {
            y = Float.intBitsToFloat((int) (packed & 4294967295L));
        }
        // Masking y's bits with 4294967295L stops a negative int from sign-extending over the x
        // half; minus, plus and times pack the same way.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    public static final boolean equalsPacked(long packed, long otherPacked) {
        // Compares raw bits, so 0.0 and -0.0 differ, while NaNs with identical bits match.
        return packed == otherPacked;
    }

    public static final float getDistance(long packed) {
        float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (packed & 4294967295L));
        // Euclidean length from the origin; x 3 and y 4 give 5.
        return (float) Math.sqrt((intBitsToFloat2 * intBitsToFloat2) + (intBitsToFloat * intBitsToFloat));
    }

    public static final long minus(long packed, long other) {
        float x = Float.intBitsToFloat((int) (packed >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (packed & 4294967295L)) - Float.intBitsToFloat((int) (other & 4294967295L));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    public static final long plus(long packed, long other) {
        float x = Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (other & 4294967295L)) + Float.intBitsToFloat((int) (packed & 4294967295L));
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
    }

    public static final long times(float f, long j) {
        float x = Float.intBitsToFloat((int) (j >> 32)) * f;
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) * f;
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
    }

    public static String packedToString(long packed) {
        // The mask 9223372034707292159L clears both sign bits, so the value printed as
        // Offset.Unspecified is recognised whatever the signs of its halves.
        if ((packed & 9223372034707292159L) != 9205357640488583168L) {
            return "Offset(" + UiDefaults.formatFloat(Float.intBitsToFloat((int) (packed >> 32))) + ", " + UiDefaults.formatFloat(Float.intBitsToFloat((int) (packed & 4294967295L))) + ")";
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Offset) {
            long j = ((Offset) obj).packedValue;
            if (this.packedValue == j) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        return Long.hashCode(j);
    }

    @Override
    public final String toString() {
        return packedToString(this.packedValue);
    }
}
