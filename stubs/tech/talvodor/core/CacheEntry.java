// Stand-in for an entry of an outside library's entry cache (renamed).
package tech.talvodor.core;

public class CacheEntry {
    public final Object value;

    public CacheEntry(Object value) {
        this.value = value;
    }
}
