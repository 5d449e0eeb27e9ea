/*
 * Growable list of primitive ints: an array whose length is the capacity, plus a size counter of
 * how many leading slots are in use. add grows the array through ensureCapacity. get, set and
 * removeAt accept only indexes from 0 to size-1 and otherwise call ShortEvent.indexError. equals,
 * hashCode and toString read only the first size elements.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class IntList {
    /**
     * Public and mutable; slots at or beyond size are not part of the list, and removeAt and
     * shrinking leave their old values in place.
     */
    public int[] elements;
    public int size;

    public IntList() {
        this(16);
    }

    public final void add(int element) {
        ensureCapacity(this.size + 1);
        int[] elements = this.elements;
        int size = this.size;
        elements[size] = element;
        this.size = size + 1;
    }

    public final void ensureCapacity(int capacity) {
        int[] elements = this.elements;
        if (elements.length < capacity) {
            // Grows to the larger of the requested capacity and 1.5 times the current length, so
            // length 16 needing 17 becomes 24. From length 0 or 1 the 1.5 factor adds nothing, so
            // the requested capacity is used.
            this.elements = Arrays.copyOf(elements, Math.max(capacity, (elements.length * 3) / 2));
        }
    }

    public final int get(int index) {
        if (index >= 0 && index < this.size) {
            return this.elements[index];
        }
        // The 0 is returned only if indexError returns normally.
        ShortEvent.indexError("Index must be between 0 and size");
        return 0;
    }

    public final void removeAt(int index) {
        if (index >= 0) {
            int size = this.size;
            if (index < size) {
                int[] elements = this.elements;
                int removed = elements[index];
                // Removing the last element needs only the size decrement; any other position
                // first goes through ArrayUtils.copyRange on the same array.
                if (index != size - 1) {
                    ArrayUtils.copyRange(index, index + 1, size, elements, elements);
                }
                this.size--;
                return;
            }
        }
        ShortEvent.indexError("Index must be between 0 and size");
    }

    public final void set(int index, int element) {
        if (index >= 0 && index < this.size) {
            int[] elements = this.elements;
            int previous = elements[index];
            elements[index] = element;
            return;
        }
        ShortEvent.indexError("Index must be between 0 and size");
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntList)) {
            return false;
        }
        IntList intList = (IntList) other;
        if (intList.size != this.size) {
            return false;
        }
        int[] elements = this.elements;
        int[] otherElements = intList.elements;

        // The loop walks from range.first to range.last inclusive, comparing the two arrays slot
        // by slot; spare capacity beyond size is never compared.
        IndexRange range = DebugFlags.until(0, this.size);
        int first = range.first;
        int last = range.last;
        for (int i = first; i <= last; i++) {
            if (elements[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int[] elements = this.elements;
        int hash = 0;
        for (int i = 0; i < this.size; i++) {
            // Each element adds its value times 31 to a running sum, so [1, 2] hashes to 31 + 62 =
            // 93.
            hash += Integer.hashCode(elements[i]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        int[] elements = this.elements;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            int value = elements[i];
            if (i == -1) {
                sb.append((CharSequence) "...");
                return sb.toString();
            }
            if (i != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append(value);
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }

    public IntList(int capacity) {
        // A zero capacity uses the shared EmptyArrays.INTS instead of allocating a new array.
        this.elements = capacity == 0 ? EmptyArrays.INTS : new int[capacity];
    }
}
