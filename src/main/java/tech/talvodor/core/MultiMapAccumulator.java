/*
 * Records string key-value pairs into a map of lists, either replacing or merging per key.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.BiConsumer;

public final class MultiMapAccumulator implements BiConsumer {
    // 0 replaces the entry, any other value merges into the existing list
    public final byte mode;
    public final HashMap map;

    public MultiMapAccumulator(HashMap map, byte mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch(this.mode) {
            // Mode 0 replaces the key's list on each call, so putting a with b and then a with c
            // leaves a mapped to [c].
            case 0: {
                HashMap target = this.map;
                String name = (String)key;
                String entry = (String)value;
                target.put(name, Collections.singletonList(entry));
                return;
            }
            default: {
                HashMap target = this.map;
                String name = (String)key;
                String entry = (String)value;
                // Other modes give an absent key a singleton list and combine with an existing
                // list through ListMergeFunction.
                target.merge(name, Collections.singletonList(entry), new ListMergeFunction());
            }
        }
    }
}
