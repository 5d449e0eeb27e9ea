/*
 * Array-backed list whose elements fill the first size slots of array. It grows the array when an
 * insert needs room and shifts elements on insert and remove. Each mutator first calls the
 * parent's ensureMutable, and each successful change bumps modCount. EMPTY is a shared instance
 * built with mutable false over a zero-length array.
 */
package tech.talvodor.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends MutableCheckedList implements RandomAccess {
    public static final ObjectArrayList2 EMPTY;
    public Object[] array;
    public int size;

    static {
        ObjectArrayList2 emptyList = new ObjectArrayList2(new Object[0], 0, false);
        EMPTY = emptyList;
    }

    public ObjectArrayList2(Object[] objectArray, int listSize, boolean mutable) {
        super(mutable);
        array = objectArray;
        size = listSize;
    }

    @Override
    public final void add(int position, Object element) {
        ensureMutable();
        // Valid insert positions run from 0 to size inclusive; any other position reaches the
        // index error below.
        if (position >= 0) {
            int n = size;
            if (position <= n) {
                Object[] relocated;

                // System.arraycopy handles overlapping source and target ranges, so shifting the
                // tail right by one inside the same array is correct.
                if (n < array.length) {
                    // Shift the tail in place
                    System.arraycopy(array, position, array, position + 1, size - position);
                } else {
                    // Array resize needed
                    int newArrayLength = ArithmeticHelper.mulDivAdd(n, 3, 2, 1);
                    // The head is copied to the same indices and the tail one slot further on,
                    // which leaves a gap at position.
                    relocated = new Object[newArrayLength];

                    // Copy the elements before the position
                    System.arraycopy(array, 0, relocated, 0, position);

                    // Copy the remaining elements after the gap
                    System.arraycopy(array, position, relocated, position + 1, size - position);

                    // Update reference with new expanded array
                    array = relocated;
                }

                // Both branches leave the slot at position free, so the element goes there and
                // size grows by one.
                array[position] = element;
                size++;
                modCount++;
                return;
            }
        }
        StringBuilder builder = StringBuilderHelper.build(position, "Index:", ", Size:");
        IndexErrors.throwOutOfBounds(size, builder);
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            StringBuilder builder = StringBuilderHelper.build(i, "Index:", ", Size:");
            IndexErrors.throwOutOfBounds(this.size, builder);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final CopyableList copyWithCapacity(int i) {
        // The new capacity must be at least size. The copy is padded with nulls and is always
        // mutable.
        if (i >= this.size) {
            return new ObjectArrayList2(Arrays.copyOf(this.array, i), this.size, true);
        }
        ViewHierarchyUtils.throwIllegalArgument();
        return null;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] arr = this.array;
        Object replaced = arr[index];
        int n = this.size;
        if (index < n - 1) {
            // Moves later elements one place left; removing the last index needs no copy.
            System.arraycopy(arr, index + 1, arr, index, ((n - index) - 1));
        }
        this.size--;
        this.modCount++;
        return replaced;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] arr = this.array;
        Object replaced = arr[index];
        arr[index] = element;
        // set also bumps modCount, although size does not change.
        this.modCount++;
        return replaced;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int n = this.size;
        Object[] objectArray = this.array;
        if (n == objectArray.length) {
            // Grow by half plus one.
            Object[] newArray = Arrays.copyOf(objectArray, ((n * 3) / 2) + 1);
            this.array = newArray;
            objectArray = newArray;
        }
        objectArray[this.size++] = element;
        modCount++;
        return true;
    }
}
