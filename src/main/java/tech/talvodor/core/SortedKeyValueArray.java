package tech.talvodor.core;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.BiConsumer;

/**
 * Base class for compact, immutable sorted key-value set implementations.
 */
public abstract class SortedKeyValueArray {

    /**
     * Underlying array of key-value pairs.
     *
     * <p>This array should be considered immutable and should not be modified after construction.
     *
     * <p>This array alterates between keys and values. Keys are stored at even indices, while values
     * are stored at odd indices.
     */
    public final Object[] keyValues;

    /**
     * Constructs a new {@link SortedKeyValueArray} backed by the provided key-value array.
     *
     * <p>The provided array should not be modified after construction and no other references to it
     * should be kept.
     */
    public SortedKeyValueArray(Object[] keyValues) {
        this.keyValues = keyValues;
    }

    /**
     * Constructs a new {@link SortedKeyValueArray} instance from the provided key-value pairs.
     *
     * <p>The provided key-value array will be modified and stored internally. No other references to
     * it should be kept. To preserve immutability, the array should not be modified after
     * construction. If the provided key-value array contains duplicate keys, the last key-value pair
     * will be stored. Entries with null keys or values are ignored. The array must have an even
     * number of elements, where the first element is the first key, the second is the first value,
     * the third is the second key, and so on.
     */
    public SortedKeyValueArray(Object[] keyValues, Comparator keyComparator) {
        // An odd length is rejected before anything is copied.
        Checks.checkArgument(
                "You must provide an even number of key/value pair arguments.", keyValues.length % 2 == 0);

        // An empty array is kept as is, with no sort and no copy.
        if (keyValues.length == 0) {
            this.keyValues = keyValues;
            return;
        }

        // mergeSort swaps source and destination at each level, so both arrays start with the same
        // content. The sorted result ends up in keyValues.
        Object[] oldKeyValues = new Object[keyValues.length];
        System.arraycopy(keyValues, 0, oldKeyValues, 0, keyValues.length);
        mergeSort(oldKeyValues, 0, oldKeyValues.length, keyValues, keyComparator);

        // Compaction happens in place. newKeyValueIndex never passes i, so writes never reach
        // pairs not yet read.
        Object lastKey = null;
        int newKeyValueIndex = 0;
        for (int i = 0; i < keyValues.length; i += 2) {
            Object key = keyValues[i];
            Object value = keyValues[i + 1];
            if (key == null) {
                continue;
            }

            // The sort is stable, so the later pair wins. For example, [a,1,a,2] keeps [a,2].
            if (lastKey != null && keyComparator.compare(key, lastKey) == 0) {
                // Two keys are equal/equivalent; overwrite previous entry.
                newKeyValueIndex -= 2;
            }

            // A null value also removes an earlier kept pair with the same key. For example,
            // [a,1,a,null] leaves nothing.
            if (value == null) {
                lastKey = null;
                continue;
            }

            keyValues[newKeyValueIndex++] = key;
            keyValues[newKeyValueIndex++] = value;
            lastKey = key;
        }

        // The array is trimmed only when pairs were dropped.
        if (keyValues.length != newKeyValueIndex) {
            Object[] result = new Object[newKeyValueIndex];
            System.arraycopy(keyValues, 0, result, 0, newKeyValueIndex);
            keyValues = result;
        }

        this.keyValues = keyValues;
    }

    public static void mergeSort(
            Object[] src, int start, int end, Object[] dest, Comparator comparator) {
        // A range holding one pair or none is already sorted.
        if (end - start <= 2) {
            return;
        }
        // middle is rounded down to an even index so it always falls on a key. For example, start
        // 0 and end 6 give middle 2.
        int middle = ((start + end) / 4) * 2;

        // The sub-sorts write into src, the array this merge reads from.
        mergeSort(dest, start, middle, src, comparator);
        mergeSort(dest, middle, end, src, comparator);
        for (int i = start, a = start, b = middle; i < end; i += 2) {
            // Null keys sort first.
            if (a >= middle - 1 || (b < end - 1
                    && (src[a] == null
                            ? (src[b] == null ? 0 : -1)
                            : (src[b] == null ? 1 : comparator.compare(src[a], src[b]))) > 0)) {
                dest[i] = src[b];
                dest[i + 1] = src[b + 1];
                b += 2;
            } else {
                dest[i] = src[a];
                dest[i + 1] = src[a + 1];
                a += 2;
            }
        }
    }

    public final boolean isEmpty() {
        return keyValues.length == 0;
    }

    public final int size() {
        return keyValues.length / 2;
    }

    public final void forEach(BiConsumer consumer) {
        if (consumer == null) {
            return;
        }

        for (int i = 0; i < keyValues.length; i += 2) {
            consumer.accept(keyValues[i], keyValues[i + 1]);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SortedKeyValueArray)) {
            return false;
        }
        SortedKeyValueArray that = (SortedKeyValueArray) o;
        return Arrays.equals(this.keyValues, that.keyValues);
    }

    /**
     * 0 means not yet computed. A hash that really is 0 is recomputed on every call.
     */
    public int hash;

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            h = Arrays.hashCode(keyValues) ^ 0xf4243;
            hash = h;
        }
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            String valueString =
                    (value instanceof String) ? ("\"" + ((String) value) + "\"") : value.toString();
            builder.append(keyValues[i]).append("=").append(valueString).append(", ");
        }
        // Removes the trailing ", " when there is at least one entry.
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 2);
        }
        builder.append("}");
        return builder.toString();
    }
}
