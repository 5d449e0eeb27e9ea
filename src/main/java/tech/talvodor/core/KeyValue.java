/*
 * Immutable pair of an object key and a Key value.
 */
package tech.talvodor.core;

public final class KeyValue {
    public final Object key;
    public final Key value;

    /**
     * The constructor takes the value first and the key second.
     */
    public KeyValue(Key value, Object key) {
        this.value = value;
        this.key = key;
    }
}
