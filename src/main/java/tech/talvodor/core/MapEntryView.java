/*
 * Live entry of an ArrayBackedMap that reads and writes the map's key and value arrays at one
 * fixed index. It records the map's modCount when it is created. Every key or value access checks
 * that count, so the entry fails once the map's modCount has moved.
 */
package tech.talvodor.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry, MutableEntryMarker {
    public final ArrayBackedMap map;
    public final int index;
    public final int modCount;

    public MapEntryView(ArrayBackedMap map, int i) {
        this.map = map;
        this.index = i;
        this.modCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.modCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        // Equal to any Map.Entry with an equal key and value, so it compares with entries from
        // other map types. Reading its own key and value runs the modCount check.
        boolean z = false;
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            if (Checks.areEqual(entry.getKey(), getKey()) && Checks.areEqual(entry.getValue(), getValue())) {
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        checkForComodification();
        Object[] keys = this.map.keyArray;
        int i = this.index;
        return keys[i];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        checkForComodification();
        Object[] values = this.map.valueArray;
        // getClass() makes a missing value array fail with a NullPointerException before indexing.
        values.getClass();
        return values[this.index];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        int i;
        Object key = getKey();
        int i2 = 0;
        if (key != null) {
            i = key.hashCode();
        } else {
            i = 0;
        }
        Object value = getValue();
        if (value != null) {
            i2 = value.hashCode();
        }
        // Key hash XOR value hash, with 0 for null, following the Map.Entry rule; Integer key 1
        // with value 1 hashes to 0.
        return i ^ i2;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        checkForComodification();
        ArrayBackedMap map = this.map;
        map.checkIsMutable();
        Object[] values = map.valueArray;
        // The value array is created lazily on the first write through an entry, sized to the key
        // array.
        if (values == null) {
            int length = map.keyArray.length;
            if (length < 0) {
                Logger2.argumentError("capacity must be non-negative.");
                return null;
            }
            values = new Object[length];
            map.valueArray = values;
        }
        int i = this.index;
        Object previous = values[i];
        values[i] = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
