/*
 * Immutable pair compared by value: two pairs are equal when both positions are equal, and nulls
 * are allowed in either.
 */
package tech.talvodor.core;

import java.util.Objects;

/** Two values, like kotlin.Pair. */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) object;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0. For example, (null, null) hashes to 0, and (1, 2) hashes to 1 * 31
        // + 2 = 33.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
