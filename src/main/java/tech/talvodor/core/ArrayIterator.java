/*
 * Walks a fixed array with one cursor that only moves forward.
 */
package tech.talvodor.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the elements of an array, in order. */
public final class ArrayIterator implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // The message is the cursor, which here always equals the array length, since the
            // cursor never passes it.
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }
}
