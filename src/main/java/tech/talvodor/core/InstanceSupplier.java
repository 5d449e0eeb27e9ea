/*
 * Wraps one fixed object. Equality and hashing depend only on that object, so suppliers that wrap
 * equal objects are interchangeable as keys.
 */
package tech.talvodor.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Supplier that always returns the same instance.
 */
public final class InstanceSupplier implements
		ValueSupplier, Serializable {
	public final Object instance;

	public InstanceSupplier(Object instance) {
		this.instance = instance;
	}

	@Override
	public final Object get() {
		return instance;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof InstanceSupplier) {
			InstanceSupplier that = (InstanceSupplier) obj;
			return Equality.equal(this.instance, that.instance);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// A one-element array hashes to 31 + the element's hash, or 31 when instance is null,
		// because Arrays.hashCode treats null as 0.
		return Arrays.hashCode(new Object[] {instance});
	}

	@Override
	public final String toString() {
		return "Suppliers.ofInstance(" + instance + ")";
	}
}
