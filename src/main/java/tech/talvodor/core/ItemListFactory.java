/*
 * Turns the item list that an ItemState's snapshot provides for one key into enqueued item
 * compositions. buildItems picks either the cached snapshot or the one held in the snapshot state,
 * asks its itemProvider for pairs of index and packed constraints, and enqueues each pair on the
 * state's itemComposer with an ItemLambda.
 */
package tech.talvodor.core;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.ArrayList;
import java.util.List;

public final class ItemListFactory {
    public final ItemState source;

    public ItemListFactory(ItemState itemState) {
        this.source = itemState;
    }

    public final ArrayList buildItems(int i) {
        ArrayList arrayList = new ArrayList();
        ItemState itemState = this.source;
        ClickHandler2 readObserver = null;
        // Snapshot.Companion.e in the finally block receives the same previous, current and
        // observer values, so it runs even when the provider or enqueue throws.
        Snapshot previous = Snapshot.Companion.a();
        if (previous != null) {
            readObserver = previous.e();
        }
        Snapshot current = Snapshot.Companion.b(previous);
        try {
            // useCached picks the source, the cached field or the value in snapshotState; a null
            // snapshot skips the loop and returns an empty list.
            ItemsSnapshot itemsSnapshot = itemState.useCached ? itemState.cachedSnapshot : (ItemsSnapshot) ((SnapshotMutableStateImpl) itemState.snapshotState).getValue();
            if (itemsSnapshot != null) {
                // One IndexHolder starting at 1 is shared by every ItemLambda made in this call.
                IndexHolder indexHolder = new IndexHolder();
                indexHolder.value = 1;
                List list = (List) itemsSnapshot.itemProvider.invoke(Integer.valueOf(i));
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    Pair2 pair = (Pair2) list.get(i2);
                    ItemComposer itemComposer = itemState.itemComposer;
                    int index = ((Number) pair.first).intValue();
                    long constraints = ((PackedValue) pair.second).value;
                    SaverKt$Saver$1 saver = ItemState.SAVER;
                    // Each enqueue result is added in provider order, with false as the third
                    // argument and the key i carried in the lambda.
                    arrayList.add(itemComposer.enqueue(index, constraints, false, new ItemLambda(null, indexHolder, list, i, itemsSnapshot)));
                }
            }
            return arrayList;
        } finally {
            Snapshot.Companion.e(previous, current, readObserver);
        }
    }
}
