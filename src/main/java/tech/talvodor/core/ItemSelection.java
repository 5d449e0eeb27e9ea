/*
 * Holds a set of selected ids and a set of expanded ids, both empty at construction, with the
 * source supplied by the caller.
 */
package tech.talvodor.core;

import java.util.HashSet;

public final class ItemSelection {
    public final HashSet selectedIds = new HashSet();
    public final HashSet expandedIds = new HashSet();
    public final SelectionSource source;

    public ItemSelection(SelectionSource source) {
        this.source = source;
    }
}
