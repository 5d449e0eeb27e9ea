/*
 * Wraps a Set through ObjectHolderBase. Each added or removed selection becomes an action object
 * handed to dispatch, tagged with type byte 8 or 10.
 */
package tech.talvodor.core;

import java.util.Set;

public final class SelectionSet extends ObjectHolderBase implements SelectionObserver {
    public SelectionSet(Set set) {
        super(set);
    }

    @Override
    public final void onItemAdded(SelectionEntry selection) {
        dispatch(new EntryAction(selection, (byte) 8));
    }

    @Override
    public final void onItemRemoved(SelectionRemoval selection) {
        dispatch(new RemovalAction(selection, (byte) 10));
    }
}
