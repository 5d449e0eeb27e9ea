/*
 * Cache key made of a key string, an owning ArticlesDatabase and a Value. Equality and hashing use
 * only the key string and the value, so the same pair under two owners is one key.
 */
package tech.talvodor.core;

public final class CacheKey {

    public final String key;
    public final ArticlesDatabase owner;
    public final Value value;

    public CacheKey(String key, ArticlesDatabase owner, Value value) {
        this.key = key;
        this.owner = owner;
        this.value = value;
    }

    /**
     * The key string, by which caches look the entry up.
     */
    public final String getId() {
        return this.key;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) other;
        String otherKey = cacheKey.key;
        ArticlesDatabase articlesDatabase = this.owner;
        // Only dereferences owner, so a null owner throws NullPointerException here; owner never
        // changes the result.
        articlesDatabase.getClass();
        return ((this.key == otherKey || this.key.equals(otherKey)) && this.value.equals(cacheKey.value));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        this.owner.getClass();
        // Example: key hash 2 and value hash 5 give 5 + 2*31 = 67.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }
}
