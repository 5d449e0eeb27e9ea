// Stand-in for a renamed outside-library sorted array of entries as the decompiled code names it.
package tech.talvodor.core;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedEntryArray {
    public static final Comparator ORDER = (a, b) -> String.valueOf(a).compareTo(String.valueOf(b));
    public final Object[] entries;

    public SortedEntryArray(Object[] entries) {
        this.entries = entries;
    }

    public SortedEntryArray(Object[] entries, Comparator order) {
        Object[] sorted = Arrays.copyOf(entries, entries.length);
        Arrays.sort(sorted, Comparator.nullsLast(order));
        this.entries = sorted;
    }
}
