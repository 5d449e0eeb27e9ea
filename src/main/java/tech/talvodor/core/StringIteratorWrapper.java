/*
 * Read-only ListIterator that forwards navigation to the iterator field and casts each returned
 * element to String. Both kind values behave the same, and every mutating method throws
 * UnsupportedOperationException.
 */
package tech.talvodor.core;

import java.util.ListIterator;

public final class StringIteratorWrapper implements ListIterator {
    /**
     * The constructor leaves this null; it must be assigned before any navigation call.
     */
    public ListIterator iterator;
    public final byte kind;

    public StringIteratorWrapper(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        // The argument is cast to String before the throw, so a non-String argument surfaces as
        // ClassCastException instead.
        switch (this.kind) {
            case 0:
                String str = (String) element;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) element;
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasPrevious();
            default:
                return this.iterator.hasPrevious();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                // A non-String element from the wrapped iterator fails this cast with
                // ClassCastException.
                return (String) this.iterator.next();
            default:
                return (String) this.iterator.next();
        }
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        // Index values come straight from the wrapped iterator, unchanged.
        switch (this.kind) {
            case 0:
                return this.iterator.nextIndex();
            default:
                return this.iterator.nextIndex();
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.kind) {
            case 0:
                return (String) this.iterator.previous();
            default:
                return (String) this.iterator.previous();
        }
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                return this.iterator.previousIndex();
            default:
                return this.iterator.previousIndex();
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        // remove throws in every case, whatever the position.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        switch (this.kind) {
            case 0:
                // As in add, a non-String argument fails the cast before the
                // UnsupportedOperationException.
                String str = (String) element;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) element;
                throw new UnsupportedOperationException();
        }
    }
}
