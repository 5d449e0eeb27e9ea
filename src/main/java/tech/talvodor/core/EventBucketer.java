/*
 * Sorts each incoming item into a two-level map, first by group key and then by sub-group key,
 * into a list; missing maps and lists are created from the provider's suppliers on first use.
 */
package tech.talvodor.core;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class EventBucketer implements Consumer {
    public ObjectPool groupPool;
    public PoolProvider provider;
    public Map groups;
    public ObjectPool subGroupPool;

    @Override
    public final void accept(Object item) {
        // Throws NullPointerException at once if this pool field is unset.
        this.groupPool.getClass();
        PoolableItem poolableItem = (PoolableItem)item;
        GroupKey groupKey = poolableItem.groupKey();
        Map subGroups = (Map)this.groups.get(groupKey);
        if(subGroups == null) {
            subGroups = (Map)this.provider.mapSupplier.get();
            this.groups.put(groupKey, subGroups);
        }
        this.subGroupPool.getClass();
        SubGroupKey subGroupKey = poolableItem.subGroupKey();
        List bucket = (List)subGroups.get(subGroupKey);
        if(bucket == null) {
            bucket = (List)this.provider.listSupplier.get();
            subGroups.put(subGroupKey, bucket);
        }
        // Items are appended, so one list keeps arrival order and keeps duplicates.
        bucket.add(item);
    }
}
