/*
 * Yields only those elements of a wrapped iterator that pass a filter: either a Predicate, or
 * membership of an IntersectionView's set2 while walking its set1. hasNext does the search and
 * parks the element it finds in nextValue. next hands that element out and resets state, so the
 * following hasNext searches again. mode picks the filter and predicateSource holds the matching
 * object, so the two must agree.
 */
package tech.talvodor.core;

import java.util.Iterator;

public final class FilteringIterator extends ValueIterator {
    static final byte MODE_PREDICATE = 0;
    static final byte MODE_FILE_CACHE = 1;
    static final int ACTIVE = 1;
    static final int NOT_READY = 2;
    static final int DONE = 3;
    static final int FAILED = 4;
    public byte mode;
    public Object predicateSource;
    public Iterator iterator;
    public int state;
    public Object nextValue;

    public FilteringIterator(Iterator unfiltered, Predicate scope) {
        super((byte) 0);
        this.state = NOT_READY;
        this.mode = MODE_PREDICATE;
        this.iterator = unfiltered;
        this.predicateSource = scope;
    }

    public FilteringIterator(IntersectionView repository) {
        super((byte) 0);
        this.state = NOT_READY;
        this.mode = MODE_FILE_CACHE;
        this.predicateSource = repository;
        this.iterator = repository.set1.iterator();
    }

    /**
     * Leaves mode at its default and iterator null, so the public fields must be assigned before
     * hasNext is called.
     */
    public FilteringIterator() {
        super((byte) 0);
        this.state = NOT_READY;
    }

    @Override
    public final boolean hasNext() {
        Object result;
        Preconditions.checkState(this.state != FAILED);
        // Cases 0 and 2 answer from a result already known without touching the source; any other
        // mapped state falls through to a new search.
        switch (CrashReporter.ordinal(this.state)) {
            case 2: {
                return false;
            }
            case 0: {
                return true;
            }
        }
        // State is set to FAILED before the search, so if the source or the filter throws, the
        // checkState above refuses any further use.
        this.state = FAILED;
        if (this.mode == MODE_PREDICATE) {
            do {
                if (this.iterator.hasNext()) continue;
                this.state = DONE;
                return false;
            } while (!((Predicate) this.predicateSource).apply(result = this.iterator.next()));
        } else {
            do {
                if (this.iterator.hasNext()) continue;
                this.state = DONE;
                return false;
            } while (!((IntersectionView) this.predicateSource).set2.contains(result = this.iterator.next()));
        }
        this.nextValue = result;
        if (this.state == DONE) {
            return false;
        }
        this.state = ACTIVE;
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Resetting to NOT_READY makes the next hasNext fetch a fresh element, and clearing
            // nextValue drops the iterator's reference to it.
            this.state = NOT_READY;
            Object result = this.nextValue;
            this.nextValue = null;
            return result;
        }
        Utf8Errors.noSuchElement();
        return null;
    }
}
