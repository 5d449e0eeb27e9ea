/*
 * Produces the saved form of a SaveableStateHolderImpl. It walks the holder's registry table
 * through parallel metadata, key and value arrays. For each slot it reads, it writes that
 * registry's saved map into the holder's map under the same key. It returns that map, or null when
 * the map ends up empty.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import tech.talvodor.core.a13;
import tech.talvodor.core.he5;

public final class c implements a13 {
    @Override
    public Object invoke(Object scope, Object value) {
        SaveableStateHolderImpl holder = (SaveableStateHolderImpl) value;
        Map map = holder.a;
        he5 registries = holder.b;
        Object[] keys = registries.b;
        Object[] values = registries.c;
        long[] metadata = registries.a;
        int lastIndex = metadata.length - 2;
        // walk the occupied slots and store what each registry saves
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                long word = metadata[i];
                if (((~(word << 7)) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Every metadata word covers 8 slots except the one at lastIndex, which covers
                    // 7. For example, with lastIndex 3, i = 0..2 gives 8 - 0 and i = 3 gives 8 -
                    // 1.
                    int slotCount = 8 - ((~(i - lastIndex)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // Each slot's metadata byte sits in the low 8 bits as the word is shifted
                        // right. Only bytes below 128 have their key and registry read.
                        if ((255 & word) < 128) {
                            int index = (i << 3) + slot;
                            Object key = keys[index];
                            SaveableStateRegistry registry = (SaveableStateRegistry) values[index];
                            Map saved = registry.b();
                            // An empty saved map removes the key, so no earlier map stays stored
                            // for that registry.
                            if (saved.isEmpty()) {
                                map.remove(key);
                            } else {
                                map.put(key, saved);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        return map.isEmpty() ? null : map;
    }
}
