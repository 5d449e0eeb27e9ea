/*
 * Builds a space-separated "name/version" string from a set of LibraryVersion entries at
 * construction. It then appends the entries currently held by a shared AdListener registry
 * whenever the full string is requested.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SetDescriptor
{
    public final String descriptor;
    public final AdListener registry;

    public SetDescriptor(Set set, AdListener registry)
    {
        // Computed once here, so later changes to the passed set do not affect it.
        this.descriptor = joinEntries(set);
        this.registry = registry;
    }

    /**
     * Each element must be a LibraryVersion; with entries a/1 and b/2 the result is "a/1 b/2" in
     * the set's iteration order, and an empty set gives an empty string.
     */
    public static String joinEntries(Set set)
    {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while(it.hasNext())
        {
            LibraryVersion info = (LibraryVersion) it.next();
            sb.append(info.libraryName);
            sb.append('/');
            sb.append(info.version);
            // Testing hasNext before appending keeps a trailing space off the end.
            if(it.hasNext())
                sb.append(' ');
        }
        return sb.toString();
    }

    public final String getFullDescriptor()
    {
        AdListener registry = this.registry;
        Set set;
        // The registry's entries set is also its lock; only the wrapping into an unmodifiable view
        // happens inside the block, and joinEntries reads the set after it.
        synchronized((HashSet) registry.entries)
        {
            set = Collections.unmodifiableSet((HashSet) registry.entries);
        }
        // With no registry entries the stored descriptor is returned as is; otherwise one space
        // joins it to the registry's joined entries.
        return set.isEmpty() ? descriptor : new StringBuilder(descriptor).append(' ').append(joinEntries(set)).toString();
    }
}
