/*
 * Equality is referent identity against another ReferenceKey or a WeakEntry's current referent, so
 * arguments of any other type fail the cast; hashCode returns the stored hash.
 */
package tech.talvodor.core;

public final class ReferenceKey {
    public int hash;
    public Object referent;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ReferenceKey) {
            return ((ReferenceKey) obj).referent == this.referent;
        }
        return ((WeakEntry) obj).get() == this.referent;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
