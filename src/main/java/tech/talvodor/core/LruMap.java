/*
 * A LinkedHashMap whose eviction rule depends on which owner created it, and the kind byte set by
 * each constructor selects the rule. A BoundedCache owner gets an access-ordered map that drops
 * the eldest entry once size exceeds the owner's maxSize. An EvictingStore owner gets an
 * insertion-ordered map that, under the owner's lock, also appends each dropped key and stored
 * value to the owner's evicted list.
 */
package tech.talvodor.core;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link LinkedHashMap} that drops its eldest entry once the owner's size limit is exceeded.
 */
public final class LruMap extends LinkedHashMap {

    public final byte kind;

    public final Object owner;

    public LruMap(BoundedCache queue, int maxSize) {
        // With accessOrder true, reads move an entry to the tail, so the eldest entry is the least
        // recently used one.
        super(maxSize, 0.75f, true);
        this.kind = 0;
        this.owner = queue;
    }

    public LruMap(EvictingStore writer) {
        super();
        this.kind = 1;
        this.owner = writer;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        byte b = this.kind;
        boolean z = true;
        switch (b) {
            case 0:
                BoundedCache queue = (BoundedCache) this.owner;
                boolean shouldRemove;
                if (size() <= queue.maxSize) {
                    shouldRemove = false;
                } else {
                    shouldRemove = true;
                }
                return shouldRemove;
            default: {
                // Keys must be Strings and values StoredValue here; any other entry type throws
                // ClassCastException on eviction.
                EvictingStore writer = (EvictingStore) this.owner;
                boolean evict;
                // Synchronizes on the owner, so the append to the evicted list shares a monitor
                // with any owner code that locks itself.
                synchronized (writer) {
                    evict = false;
                    if (size() > writer.maxSize) {
                        // Remember the evicted key and value before the entry is dropped
                        writer.evicted.add(new Pair<>((String) eldest.getKey(), ((StoredValue) eldest.getValue()).value));
                        if (size() <= writer.maxSize) {
                            z = false;
                        }
                        evict = z;
                    }
                }
                return evict;
            }
        }
    }
}
