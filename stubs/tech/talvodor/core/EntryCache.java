// Stand-in for an outside library's entry cache (renamed): entries by id.
package tech.talvodor.core;

import java.util.HashMap;

public class EntryCache {
    public final HashMap<String, CacheEntry> entries = new HashMap<>();

    public CacheEntry lookup(String id) {
        return entries.get(id);
    }
}
