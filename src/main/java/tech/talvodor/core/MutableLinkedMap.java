package tech.talvodor.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered map that can be frozen: every mutator checks the mutable flag first, keys and
 * values must be non-null, and byte array values are compared and hashed by content. EMPTY is a
 * shared frozen instance, and copy yields a mutable map with the same entries.
 */
public final class MutableLinkedMap extends LinkedHashMap {

    public static final MutableLinkedMap EMPTY = new MutableLinkedMap();

    /**
     * Stays false in the Map-copying constructor; only the no-argument constructor and copy set it
     * to true.
     */
    public boolean mutable;

    static {
        EMPTY.mutable = false;
    }

    public MutableLinkedMap() {
        this.mutable = true;
    }

    public static int hashCodeOf(final Object o) {
        if (o instanceof byte[]) {
            // Hashes bytes by content: start from the length, then hash times 31 plus each byte,
            // so {1, 2} gives 2*31+1 = 63, then 63*31+2 = 1955. A result of 0 is replaced by 1.
            byte[] bytes = (byte[])o;
            int hash = bytes.length;
            final Charset defaultCharset = Charsets.DEFAULT;
            for (final byte b : bytes) {
                hash = hash * 31 + b;
            }
            if (hash == 0) {
                hash = 1;
            }
            return hash;
        }
        if (o instanceof LazyMessage) {
            ViewHierarchyUtils.fail();
            return 0;
        }
        return o.hashCode();
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (this.mutable) {
            return;
        }
        // Reached when frozen, as for EMPTY; clear, put, putAll and remove all call this before
        // changing anything.
        ViewHierarchyUtils.fail();
    }

    public final MutableLinkedMap copy() {
        if (this.isEmpty()) {
            // An empty source, such as EMPTY, yields a fresh mutable map rather than a copy.
            return new MutableLinkedMap();
        }
        final MutableLinkedMap map = new MutableLinkedMap(this);
        final MutableLinkedMap obj = map;
        obj.mutable = true;
        return map;
    }

    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            final Set emptySet = Collections.emptySet();
            return emptySet;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        final Map m = (Map)o;
        if (this == m) {
            return true;
        }
        if (this.size() != m.size()) {
            return false;
        }
        final Iterator iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            if (!m.containsKey(entry.getKey())) {
                return false;
            }

            final Object value = entry.getValue();
            final Object other = m.get(entry.getKey());
            // Byte array values compare by content, matching how hashCodeOf hashes them.
            if (value instanceof byte[] && other instanceof byte[]) {
                if (!Arrays.equals((byte[])value, (byte[])other)) return false;
            } else {
                if (!value.equals(other)) return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        final Iterator iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            // Summing key XOR value per entry makes the result independent of insertion order.
            hash += (hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue()));
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.ensureMutable();
        Charset charset = Charsets.DEFAULT;
        // getClass throws NullPointerException on a null key or value, so nulls are never stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(final Map map) {
        this.ensureMutable();
        final Set keySet = map.keySet();
        final Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            final Object o = iterator.next();
            Charset charset = Charsets.DEFAULT;
            // Every key and value is null-checked before super.putAll, so one null entry stops the
            // copy before anything is inserted.
            o.getClass();
            Object get = map.get(o);
            get.getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.ensureMutable();
        return super.remove(key);
    }

    public MutableLinkedMap(final Map map) {
        super(map);
    }
}
