/*
 * Holds per-key counts and an element list; count() and iterator() both read under one private
 * lock.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountingCollection implements Iterable {
    public final Object lock;
    public final HashMap counts;
    public Set elementSet;
    public List elements;

    public CountingCollection() {
        this.lock = new Object();
        this.counts = new HashMap();
        // Both collections start as immutable empty instances.
        this.elementSet = Collections.EMPTY_SET;
        this.elements = Collections.EMPTY_LIST;
    }

    public final int count(ItemKey key) {
        int count;
        synchronized (this.lock) {
            HashMap map = this.counts;
            // A key never put in the map counts as 0.
            count = map.containsKey(key) ? (Integer) map.get(key) : 0;
        }

        return count;
    }

    @Override
    public final Iterator iterator() {
        synchronized (this.lock) {
            // Only fetching the iterator is locked; the iteration itself runs outside the lock
            // over whichever list is current.
            return this.elements.iterator();
        }
    }
}
