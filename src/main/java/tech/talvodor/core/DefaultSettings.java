/*
 * Singleton options object holding only default values. Its equality depends on type alone: every
 * field comparison in equals is null against null. hashCode hashes a fixed array of nine defaults,
 * so each instance has the same hash.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class DefaultSettings
    implements OptionsMarker
{

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof DefaultSettings))
        {
            return false;
        } else
        {
            return SparseArrayUtils.areEqual(null, null) && SparseArrayUtils.areEqual(null, null) && SparseArrayUtils.areEqual(null, null) && SparseArrayUtils.areEqual(null, null) && SparseArrayUtils.areEqual(null, null);
        }
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[] {
            Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null
        });
    }

    public static final DefaultSettings INSTANCE = new DefaultSettings();

}
