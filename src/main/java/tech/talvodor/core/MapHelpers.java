package tech.talvodor.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** Map helpers in the manner of Kotlin's mapOf and toMap, taking Pair2 or KeyValuePair entries. */
public final class MapHelpers {
    private MapHelpers() {
    }

    /** A map of the pairs, in their order; a later pair with the same key wins. */
    public static Map mapOf(Object... pairs) {
        return linkedMapOf(pairs);
    }

    public static Map toMap(Object[] pairs) {
        return linkedMapOf(pairs);
    }

    /** A copy of the map, keeping its order. */
    public static Map toMap(Map map) {
        return new LinkedHashMap(map);
    }

    public static LinkedHashMap linkedMapOf(Object[] pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Object pair : pairs) {
            if (pair instanceof Pair2) {
                map.put(((Pair2) pair).first, ((Pair2) pair).second);
            } else {
                KeyValuePair keyValue = (KeyValuePair) pair;
                map.put(keyValue.key, keyValue.value);
            }
        }
        return map;
    }

    /** The entries of the first map, then those of the second, which win on equal keys. */
    public static Map merge(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }

    /** The value under the key, which must be in the map. */
    public static Object getValue(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** The initial capacity for a hash map that is to hold this many entries. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static boolean contains(Object[] items, Object element) {
        for (Object item : items) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }
}
