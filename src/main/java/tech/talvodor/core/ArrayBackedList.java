/*
 * Growable list that keeps its elements in data[0..size) and treats the rest of the array as spare
 * capacity. Every mutator first calls checkMutable and then bumps modCount after changing the
 * contents. When the array is full, add obtains a larger capacity from GrowthPolicy.newCapacity.
 * copyWithCapacity hands out a mutable copy whose array is at least as long as the live size.
 */
package tech.talvodor.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList extends GuardedList implements RandomAccess {

	public static final Object[] EMPTY_ARRAY = new Object[0];
	/**
	 * Shared empty instance: it uses the zero-length array and is built with the mutable flag off.
	 */
	public static final ArrayBackedList EMPTY_LIST = new ArrayBackedList(EMPTY_ARRAY, 0, false);

	/**
	 * The array length is the capacity; slots at index size and beyond are spare.
	 */
	public Object[] data;
	public int size;

	/**
	 * Stores the given array itself rather than a copy, so length must not exceed array.length and
	 * the caller should not keep writing to that array.
	 */
	public ArrayBackedList(Object[] array, int length, boolean mutable) {
		super(mutable);
		this.data = array;
		this.size = length;
	}

	@Override
	public final void add(int atIndex, Object element) {
		checkMutable();
		// Insert positions run from 0 to size inclusive, so atIndex == size appends; with size 3,
		// index 3 appends while index 4 is rejected.
		if (atIndex >= 0 && atIndex <= this.size) {
			Object[] array = this.data;
			int length = array.length;
			int next = atIndex + 1;
			// With a spare slot, the tail shifts right by one in place; with size 3 and atIndex 1,
			// the elements at 1..2 move to 2..3.
			if (this.size < length) {
				System.arraycopy(array, atIndex, array, next, this.size - atIndex);
			} else {
				// When full, the head and tail are copied around the gap into the larger array in
				// one pass, leaving slot atIndex free for the write below.
				Object[] grown = new Object[GrowthPolicy.newCapacity(length, 3, 2, 1, 10)];
				System.arraycopy(this.data, 0, grown, 0, atIndex);
				System.arraycopy(this.data, atIndex, grown, next, this.size - atIndex);
				this.data = grown;
			}

			this.data[atIndex] = element;
			++this.size;
			++modCount;
		} else {
			Failures.indexOutOfBounds(Messages.format(this.size, atIndex, (byte) 13, "Index:", ", Size:"));
		}
	}

	/**
	 * Valid positions for get, set and remove are 0 to size-1, one fewer than add accepts.
	 */
	public final void checkIndex(int index) {
		if (index < 0 || index >= this.size) {
			Failures.indexOutOfBounds(Messages.format(this.size, index, (byte) 13, "Index:", ", Size:"));
		}
	}

	@Override
	public final Object get(int index) {
		checkIndex(index);
		return this.data[index];
	}

	@Override
	public final Object remove(int atIndex) {
		checkMutable();
		checkIndex(atIndex);
		Object[] d = this.data;
		Object removed = d[atIndex];
		int count = this.size;
		// Removing the last element needs no shift, because lowering size alone drops it from
		// view.
		if (atIndex < count - 1) {
			System.arraycopy(d, atIndex + 1, d, atIndex, count - atIndex - 1);
		}

		--this.size;
		++modCount;
		return removed;
	}

	@Override
	public final CopyableList copyWithCapacity(int i) {
		// The requested capacity must hold every live element; a capacity of 0 is only reachable
		// when size is 0, and then the shared empty array is reused.
		if (i >= this.size) {
			Object[] newData;

			if (i == 0) {
				newData = EMPTY_ARRAY;
			} else {
				// Arrays.copyOf pads the copy with nulls past the old length, which become spare
				// slots.
				newData = Arrays.copyOf(data, i);
			}

			return new ArrayBackedList(newData, this.size, true);
		}
		ViewHierarchyUtils.throwIllegalArgument();
		return null;
	}

	@Override
	public final Object set(int index, Object element) {
		checkMutable();
		checkIndex(index);
		Object res = data[index];
		data[index] = element;
		modCount++;
		return res;
	}

	@Override
	public final int size() {
		return this.size;
	}

	@Override
	public final boolean add(Object value) {
		checkMutable();
		int count = this.size;
		Object[] array = this.data;
		// The array grows only once every slot is used, that is when count equals its length.
		if (count == array.length) {
			int capacity = GrowthPolicy.newCapacity(array.length, 3, 2, 1, 10);
			array = Arrays.copyOf(this.data, capacity);
			this.data = array;
		}

		// The value is written at the old size before size increments, so it lands just past the
		// last element.
		array[this.size++] = value;
		++modCount;
		return true;
	}
}
