/*
 * List helpers: a size lookup that falls back to a given default for non-Collection iterables, and
 * flattening of a list of iterables into one ArrayList, keeping order.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListUtils extends ListHelpers {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        // A null iterable throws NullPointerException here, before any size check.
        iterable.getClass();
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static ArrayList flatten(ArrayList lists) {
        ArrayList result = new ArrayList();
        int size = lists.size();
        int i = 0;
        while (i < size) {
            Object iterable = lists.get(i);
            i++;
            CollectionUtils.addAllTo((Iterable) iterable, result);
        }
        return result;
    }
}
