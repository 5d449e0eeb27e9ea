/*
 * List view over one key's group inside a RootList that keeps the owner's totalSize in step with
 * its own changes. Reads and writes go to the wrapped delegate list, most after refreshIfEmpty.
 * When a change takes the group from empty to non-empty addToOwner runs, and after a removal
 * removeIfEmpty runs. subList returns nested views of the same kind that all point at the
 * outermost view as ancestor.
 */
package tech.talvodor.core;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class NestedSubList extends SubListBase implements List {
    public final RootList owner;

    public NestedSubList(RootList rootList, Object obj, List list, SubListBase subListBase) {
        super(rootList, obj, list, subListBase);
        this.owner = rootList;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshIfEmpty();
        // Emptiness is sampled before inserting, so addToOwner runs only on the step from empty to
        // non-empty.
        boolean wasEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.owner.totalSize++;
        if (wasEmpty) {
            addToOwner();
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        // An empty collection returns false at once, leaving totalSize untouched.
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = ((List) this.delegate).addAll(i, collection);
        if (changed) {
            // The growth is read back from the delegate: a group of 2 given 3 new items grows to
            // 5, adding 3 to totalSize.
            this.owner.totalSize += this.delegate.size() - oldSize;
            if (oldSize == 0) {
                addToOwner();
            }
        }
        return changed;
    }

    @Override
    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new SubListIterator(this);
    }

    @Override
    public final Object remove(int i) {
        refreshIfEmpty();
        Object removed = ((List) this.delegate).remove(i);
        this.owner.totalSize--;
        // removeIfEmpty runs only after totalSize has been lowered for the removed element.
        removeIfEmpty();
        return removed;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        // set leaves totalSize alone, since the group size does not change.
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final List subList(int i, int i2) {
        refreshIfEmpty();
        List subList = ((List) this.delegate).subList(i, i2);
        // A nested view takes this view's ancestor, or this view when it has none, so every level
        // points at the outermost view.
        SubListBase subListBase = this.ancestor;
        if (subListBase == null) {
            subListBase = this;
        }
        // The new view is a RandomAccessSubList when the slice supports RandomAccess, keeping that
        // marker on nested views.
        return subList instanceof RandomAccess ? new RandomAccessSubList(this.owner, this.key, subList, subListBase) : new NestedSubList(this.owner, this.key, subList, subListBase);
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new SubListIterator(this, i);
    }
}
