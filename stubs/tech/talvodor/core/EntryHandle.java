// Stand-in for an outside library's handle on an open cache entry (renamed).
package tech.talvodor.core;

public final class EntryHandle {
    public final CacheEntry entry;
    public final byte kind;

    public EntryHandle(CacheEntry entry, byte kind) {
        this.entry = entry;
        this.kind = kind;
    }
}
