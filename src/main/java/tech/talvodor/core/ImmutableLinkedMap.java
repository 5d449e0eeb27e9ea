/*
 * Insertion-ordered map that can be frozen: clear, put, putAll and remove all go through
 * ensureMutable first. Null keys and values are rejected before storing, because put and putAll
 * call getClass on each of them. equals and hashCode compare byte[] values by content rather than
 * by identity, so two maps holding equal arrays compare equal and hash alike.
 */
package tech.talvodor.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
	/**
	 * The constructor makes maps mutable, so the static block below freezes EMPTY after it is
	 * built.
	 */
	public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
	/**
	 * Checked by clear, put, putAll and remove through ensureMutable.
	 */
	public boolean mutable;

	static {
		EMPTY.mutable = false;
	}

	public ImmutableLinkedMap() {
		this.mutable = true;
	}

	/**
	 * Byte arrays are hashed by content over their whole length, values of BillingActionType go to
	 * throwUnsupported, and every other value uses its own hashCode.
	 */
	public static int hashCodeOf(Object value) {
		if (value instanceof byte[]) {
			byte[] bytes = (byte[]) value;
			int length = bytes.length;
			int hash = HashingSupport.partialHash(length, 0, length, bytes);
			int result = hash;
			// A content hash of 0 is reported as 1.
			if (hash == 0) {
				result = 1;
			}

			return result;
		} else if (!(value instanceof BillingActionType)) {
			return value.hashCode();
		} else {
			ViewHierarchyUtils.throwUnsupported();
			return 0;
		}
	}

	public final void ensureMutable() {
		if (!this.mutable) {
			ViewHierarchyUtils.throwUnsupported();
		}
	}

	@Override
	public final void clear() {
		this.ensureMutable();
		super.clear();
	}

	@Override
	public final Set entrySet() {
		// An empty map answers with the shared empty set instead of its own entry view.
		return (Set) (this.isEmpty() ? Collections.EMPTY_SET : super.entrySet());
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof Map) {
			Map other = (Map) object;
			if (this != other) {
				// Maps of different sizes differ at once; otherwise each entry's key must exist in
				// the other map with an equal value.
				if (this.size() != other.size()) {
					return false;
				} else {
					Iterator iterator = this.entrySet().iterator();

					Object value;
					Object otherValue;
					// The loop continues only while values match, with byte arrays compared by
					// Arrays.equals; the first mismatch falls through to return false, and running
					// out of entries returns true.
					do {
						if (!iterator.hasNext()) {
							return true;
						}

						Map.Entry entry = (Map.Entry) iterator.next();
						if (!other.containsKey(entry.getKey())) {
							return false;
						}

						value = entry.getValue();
						otherValue = other.get(entry.getKey());
					} while (value instanceof byte[] && otherValue instanceof byte[]
							? Arrays.equals((byte[]) value, (byte[]) otherValue)
							: value.equals(otherValue));

					return false;
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		// Each entry adds keyHash XOR valueHash; with content hashing for arrays, maps that are
		// equal under equals above get the same sum.
		for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
			int keyHash = hashCodeOf(entry.getKey());
			hash += hashCodeOf(entry.getValue()) ^ keyHash;
		}

		return hash;
	}

	@Override
	public final Object put(Object key, Object value) {
		this.ensureMutable();
		Charset charset = HashingSupport.CHARSET;
		// Calling getClass throws NullPointerException for a null key or value before anything is
		// stored.
		key.getClass();
		value.getClass();
		return super.put(key, value);
	}

	@Override
	public final void putAll(Map map) {
		this.ensureMutable();
		// Every key and value is checked for null before super.putAll runs, so one bad entry stops
		// the call before any entry is copied.
		Iterator iterator = map.keySet().iterator();

		while (iterator.hasNext()) {
			Object key = iterator.next();
			Charset charset = HashingSupport.CHARSET;
			key.getClass();
			map.get(key).getClass();
		}

		super.putAll(map);
	}

	@Override
	public final Object remove(Object key) {
		this.ensureMutable();
		return super.remove(key);
	}

	/**
	 * Copies start out mutable, like maps made by the no-argument constructor.
	 */
	public ImmutableLinkedMap(Map map) {
		super(map);
		this.mutable = true;
	}
}
