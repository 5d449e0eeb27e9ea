/*
 * Stateless key: every instance compares equal to every other one and hashes to zero, and a shared
 * INSTANCE is provided.
 */
package tech.talvodor.core;

public final class NoOpKey {
    public static final NoOpKey INSTANCE = new NoOpKey();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o != null && NoOpKey.class == o.getClass();
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
