/*
 * Multimap whose values for each key sit in a set, so a key holds a given value at most once; the
 * backing map is sized for about 12 keys and each new value set for 2 entries.
 */
package tech.talvodor.core;

import java.util.Collection;
import java.util.Set;

public final class SetMultimapAdapter extends MapBackedMultimap {
    public final transient byte expectedValuesPerKey;

    public SetMultimapAdapter() {
        super(MapSizing.withExpectedSize(12));
        this.expectedValuesPerKey = (byte) 2;
    }

    @Override
    public final Collection createCollection() {
        return SetSizing.withExpectedSize(this.expectedValuesPerKey);
    }

    @Override
    public final Collection createWrappedCollection(Object key, Collection collection) {
        // Values for a key are exposed through a WrappedSet tied to this multimap and that key.
        return new WrappedSet(this, key, (Set) collection);
    }

    @Override
    public final Collection getValuesForKey(Object obj) {
        return (Set) super.getValuesForKey(obj);
    }

    @Override
    public final Collection values() {
        return (Set) super.values();
    }
}
