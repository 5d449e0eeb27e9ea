/*
 * Wraps a StoreDatabase and builds a ValueCache at construction; readLong runs a KeyedQuery for
 * the key through DatabaseCalls.execute and casts the result to Long.
 */
package tech.talvodor.core;

public final class KeyedLongStore {
   public final StoreDatabase store;
   public final ValueCache cache;

   public KeyedLongStore(StoreDatabase store) {
      this.store = store;
      this.cache = new ValueCache((byte) 1);
   }

   public final Long readLong(String key) {
      KeyedQuery query = new KeyedQuery(key, (byte) 14);
      return (Long) DatabaseCalls.execute(this.store, true, false, query);
   }
}
