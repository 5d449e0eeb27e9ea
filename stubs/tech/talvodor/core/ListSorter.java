// Stand-in for the Kotlin stdlib's sortWith (renamed): sorts the list in place; hands on to CollectionsKt.
package tech.talvodor.core;

import java.util.Comparator;
import java.util.List;

public final class ListSorter {
    private ListSorter() {
    }

    public static void sortWith(Comparator comparator, List list) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
