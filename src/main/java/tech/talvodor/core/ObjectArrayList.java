/*
 * Growable array-backed list of objects: size counts the used slots of elements, and any slots
 * beyond it are spare capacity. Every mutator calls ensureMutable before changing anything and
 * increments modCount afterwards. Index checks report failures through IndexErrors.raise. EMPTY is
 * a shared zero-length instance with mutable cleared.
 */
package tech.talvodor.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends GuardedList implements RandomAccess {
    public static final ObjectArrayList EMPTY;
    public Object[] elements;
    public int size;

    public ObjectArrayList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > this.size) {
            StringBuilder builder = MessageBuilder.create(index, "Index:", ", Size:");
            IndexErrors.raise(this.size, builder);
            return;
        }
        Object[] array = this.elements;

        // With spare capacity, the tail shifts right by one in place; otherwise a larger array is
        // built with a gap left at index.
        if (this.size < array.length) {
            System.arraycopy(array, index, array, index + 1, this.size - index);
        } else {
            int newLength = BuilderFinisher.grow(this.size, 3, 2, 1);
            Object[] newElements = new Object[newLength];

            System.arraycopy(array, 0, newElements, 0, index);
            System.arraycopy(this.elements, index, newElements, index + 1, this.size - index);
            this.elements = newElements;
        }
        Object[] target = this.elements;
        target[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean add(Object obj) {
        ensureMutable();
        int currentSize = this.size;
        Object[] grown;
        Object[] array = this.elements;
        if (currentSize == array.length) {
            // Capacity grows by half plus one: a capacity of 4 becomes 7 and a capacity of 0
            // becomes 1.
            int length = ((currentSize * 3) / 2) + 1;
            grown = Arrays.copyOf(array, length);
            this.elements = grown;
        } else {
            grown = array;
        }
        Object[] target = grown;
        int position = this.size;
        this.size = position + 1;
        target[position] = obj;
        this.modCount++;

        return true;
    }

    public void checkIndex(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        StringBuilder builder = MessageBuilder.create(index, "Index:", ", Size:");
        IndexErrors.raise(this.size, builder);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public CopyableList copyWithCapacity(int capacity) {
        // A capacity below size is rejected through ViewHierarchyUtils.fail; otherwise the copy
        // keeps size, and Arrays.copyOf pads it with nulls up to capacity.
        if (capacity < this.size) {
            ViewHierarchyUtils.fail();
            return null;
        }
        return new ObjectArrayList(this.size, Arrays.copyOf(this.elements, capacity));
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object old = array[index];
        int currentSize = this.size;

        // Later elements shift left by one; removing the last element needs no copy.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, currentSize - index - 1);
        }
        this.size--;
        this.modCount++;
        return old;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object old = array[index];
        array[index] = element;
        this.modCount++;

        return old;
    }

    @Override
    public int size() {
        return this.size;
    }

    static {
        // EMPTY has mutable cleared, which ensureMutable checks before any change.
        EMPTY = new ObjectArrayList(0, new Object[0]);
        EMPTY.mutable = false;
    }
}
