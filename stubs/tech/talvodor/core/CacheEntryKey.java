// Stand-in for the key of an outside library's entry cache (renamed): the entry's id.
package tech.talvodor.core;

public final class CacheEntryKey {
    public final String id;

    public CacheEntryKey(String id) {
        this.id = id;
    }
}
