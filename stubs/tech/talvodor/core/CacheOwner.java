// Stand-in for an outside library's cache-owning job (renamed): its cache, the key it looks up and its access mark.
package tech.talvodor.core;

public class CacheOwner {
    public final Object cache;
    public final Object key;
    public boolean accessed;

    public CacheOwner(Object cache, Object key) {
        this.cache = cache;
        this.key = key;
    }

    public void markAccessed(boolean accessed) {
        this.accessed = accessed;
    }
}
