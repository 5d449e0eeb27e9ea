/*
 * Wraps a long value so it can be compared, hashed and printed as two 32-bit halves.
 */
package tech.talvodor.core;

public final class PackedId
{
    public final long packedValue;

    public PackedId(long packedValue)
    {
        this.packedValue = packedValue;
    }

    public static final boolean equalsPacked(long first, long second)
    {
        return first == second;
    }

    public static String formatPacked(long primitive)
    {
        // Prints the high half, then the low half, both as signed ints with no separator;
        // 0x0000000100000002 gives "12", and a low half of 0xFFFFFFFF prints as "-1".
        return (int) (primitive >> 32) + "" + (int) (primitive & 4294967295L);
    }

    public final boolean equals(Object other)
    {
        return other instanceof PackedId && packedValue == ((PackedId) other).packedValue;
    }

    public final int hashCode()
    {
        return Long.hashCode(packedValue);
    }

    public final String toString()
    {
        return formatPacked(packedValue);
    }
}
