/*
 * A pair with final fields whose equality and hash combine both components and accept null.
 */
package tech.talvodor.core;

import java.util.Objects;

/** A key with its value, like kotlin.Pair. */
public final class KeyValuePair<K, V> {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Type arguments are erased at run time, so pairs compare by their components alone.
        if (!(object instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) object;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // A null component hashes to 0. For example, key hash 2 and value hash 5 give 2*31+5 = 67.
        return Objects.hashCode(key) * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "(" + key + ", " + value + ')';
    }
}
