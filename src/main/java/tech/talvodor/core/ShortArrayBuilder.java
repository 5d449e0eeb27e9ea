/*
 * Collects short values into a growable array and builds an UnsignedShortArray from the first
 * length entries.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayAppender
{

    @Override
    public final int size()
    {
        return length;
    }

    @Override
    public final void setSize(int i)
    {
        // The capacity grows only when the request exceeds it, to the larger of double the current
        // size and the request. With 4 slots, a request for 5 gives 8 and a request for 10 gives
        // 10.
        if (shorts.length < i)
        {
            int j;
            if (shorts.length * 2 < i)
            {
                j = i;
            } else
            {
                j = shorts.length * 2;
            }
            short[] current = shorts;
            shorts = Arrays.copyOf(current, j);
        }
    }

    @Override
    public final Object build()
    {
        short[] current = shorts;
        int i = length;
        // The result gets its own copy trimmed to length, so the builder's spare capacity is not
        // exposed.
        short[] copy = Arrays.copyOf(current, i);
        return new UnsignedShortArray(copy);
    }

    public short[] shorts;
    public int length;
}
