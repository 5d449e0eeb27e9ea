/*
 * Presents a live, read-only view of the elements present in both backing sets. Membership and
 * emptiness consult both sets on every call, iteration goes through IntersectionIterator over the
 * two sets, and every mutating method throws UnsupportedOperationException. Nothing is cached, so
 * size and equality rescan the backing sets each time and reflect their current contents.
 */
package tech.talvodor.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
    public final Set first;
    public final Set second;

    public IntersectionSet(Set set, Set set2) {
        this.first = set;
        this.second = set2;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * An upper bound on the size: the smaller of the two sides' sizes, recursing into nested
     * intersections. Sides of 5 and 3 give 3 even if the true intersection is empty.
     */
    public final int minSize() {
        Set set = this.first;
        int minSize = set instanceof IntersectionSet ? ((IntersectionSet) set).minSize() : set.size();
        Set set2 = this.second;
        return Math.min(minSize, set2 instanceof IntersectionSet ? ((IntersectionSet) set2).minSize() : set2.size());
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.first.contains(obj) && this.second.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.first.containsAll(collection) && this.second.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // For another intersection only its size bound is known, so the required size drops to
            // 0 there and the element scans below decide.
            int otherSize = set instanceof IntersectionSet ? ((IntersectionSet) set).minSize() : set.size();
            if (otherSize >= 0) {
                int requiredSize = set instanceof IntersectionSet ? 0 : set.size();
                // Our true size is at most minSize(), so a plain set larger than that cannot be
                // equal.
                if (minSize() >= requiredSize) {
                    ReadOnlyIterator iterator = new IntersectionIterator(this, this.first, this.second);
                    int matched = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        try {
                            // Every one of our elements must be in the other set; an exception
                            // from its contains counts as not holding the element, so the sets
                            // differ.
                            if (!set.contains(element)) {
                                return false;
                            }
                            matched++;
                        } catch (NullPointerException | ClassCastException e) {
                            return false;
                        }
                    }
                    // With a plain set, matching exactly its size means both hold the same
                    // elements.
                    if (matched == otherSize) {
                        return true;
                    }
                    if (matched < requiredSize) {
                        return false;
                    }
                    // Equal only if the other set holds no more elements than were matched.
                    Iterator setIterator = set.iterator();
                    int counted = 0;
                    // Counts the other set's elements up to matched + 1. With matched 2 and three
                    // elements, the loop ends after the third and returns false; with two
                    // elements, hasNext turns false and it returns true.
                    do {
                        if (!setIterator.hasNext()) {
                            return true;
                        }
                        setIterator.next();
                    } while (++counted <= matched);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when the two sets share no element.
        return Collections.disjoint(this.second, this.first);
    }

    @Override
    public final Iterator iterator() {
        return new IntersectionIterator(this, this.first, this.second);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        // Counts by scanning the first set and probing the second, so the cost follows the first
        // set's size and the second set's contains.
        int i = 0;
        for (Object obj : this.first) {
            if (this.second.contains(obj)) {
                i++;
            }
        }
        return i;
    }
}
