/*
 * Stores a string-keyed map of mixed values and reads it through typed getters that fall back to a
 * default, or to null, when a key is missing or holds another type. Both constructors copy the
 * incoming map into a new HashMap, so later changes to the source map do not show through.
 * Equality and hashing compare Object[] values by content rather than by identity, so two
 * instances holding equal arrays are equal and hash alike. EMPTY is one shared instance with no
 * entries, built once in the static initializer.
 */
package tech.talvodor.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ConfigData {

    public static final ConfigData EMPTY;

    /**
     * Keys are strings and values may be of any type, including null and Object[]; the getters and
     * equals/hashCode all read this map directly.
     */
    public final HashMap<String, Object> values;

    static {
        LinkedHashMap<String, Object> map = new LinkedHashMap();
        ConfigData empty = new ConfigData(map);
        BoolUtils.validate(empty);
        EMPTY = empty;
    }

    public ConfigData(ConfigData from) {
        // Calling getClass forces a NullPointerException when from is null, before any copy is
        // attempted.
        from.getClass();
        this.values = new HashMap(from.values);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object value = this.values.get(key);
        // A missing key or a non-Boolean value yields defaultValue; for example, a stored string
        // "true" still returns the default.
        return (Boolean) (value instanceof Boolean ? value : defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        Object value = this.values.get(key);
        // Only an Integer counts: a Long 5L or a Double stored under the key returns defaultValue,
        // not a converted number.
        return ((Number) (value instanceof Integer ? value : defaultValue)).intValue();
    }

    public final long getLong(String key, long defaultValue) {
        Object value = this.values.get(key);
        // The match must be exact here too, so an Integer 5 stored under the key returns
        // defaultValue rather than 5L.
        return ((Number) (value instanceof Long ? value : defaultValue)).longValue();
    }

    public final String getString(String key) {
        Object value = this.values.get(key);
        // Returns null both when the key is absent and when its value is not a String.
        return value instanceof String ? (String) value : null;
    }

    public final boolean hasString(String key) {
        Object value = this.values.get(key);
        // Because String is final, this holds only for a non-null String value, so it agrees with
        // getString returning non-null.
        return value != null && String.class.isAssignableFrom(value.getClass());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ConfigData.class.equals(other.getClass())) {
            ConfigData otherData = (ConfigData) other;
            HashMap otherValues = otherData.values;
            HashMap ownValues = this.values;
            Set keys = ownValues.keySet();
            // The key sets are compared first, so a key present on only one side makes the
            // instances unequal before any value is checked.
            if (!StringUtils.areEqual(keys, otherValues.keySet())) {
                return false;
            } else {
                Iterator iterator = keys.iterator();
                while (true) {
                    while (true) {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        String key = (String) iterator.next();
                        Object ownValue = ownValues.get(key);
                        Object otherValue = otherValues.get(key);
                        boolean same;
                        // Two nulls count as the same value; a null on only one side does not.
                        if (ownValue != null && otherValue != null) {
                            // arrays are compared by content
                            if (ownValue instanceof Object[] && otherValue instanceof Object[]) {
                                same = ArrayUtils.deepEquals((Object[]) ownValue, (Object[]) otherValue);
                            } else {
                                same = ownValue.equals(otherValue);
                            }
                        } else {
                            same = ownValue == otherValue;
                        }

                        if (!same) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator iterator = this.values.entrySet().iterator();
        while (true) {
            while (iterator.hasNext()) {
                Object value = iterator.next();
                Map.Entry entry = (Map.Entry) value;
                Object entryValue = entry.getValue();
                if (entryValue instanceof Object[]) {
                    value = entry.getKey();
                    // This mirrors the Map.Entry rule of key hash XOR value hash, but hashes
                    // arrays deeply so it stays consistent with equals.
                    hash += Objects.hashCode(value) ^ Arrays.deepHashCode((Object[]) entryValue);
                } else {
                    hash += entry.hashCode();
                }
            }

            // Summing entry hashes keeps the result independent of iteration order; an empty map
            // gives 0 * 31 = 0.
            hash *= 31;
            return hash;
        }
    }

    @Override
    public final String toString() {
        return TextJoin.finish(new StringBuilder("Data {"),
                CollectionUtils.joinToString((Iterable) this.values.entrySet(), null, null, null, new FormatFunction((byte) 16), 31),
                "}");
    }

    /**
     * Insertion order of the LinkedHashMap is not kept, because the copy is a plain HashMap.
     */
    public ConfigData(LinkedHashMap values) {
        this.values = new HashMap(values);
    }
}
