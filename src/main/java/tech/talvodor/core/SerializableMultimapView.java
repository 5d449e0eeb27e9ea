/*
 * A read-only multimap view over a hashed map from keys to read-only value lists, with its size
 * fixed at construction. Lookups and key sets read straight from the map. put throws, and size()
 * returns the stored count instead of counting values.
 */
package tech.talvodor.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class SerializableMultimapView extends BaseMultimap implements Serializable {
   public final transient HashedReadOnlyMap map;
   /**
    * Returned by size() unchanged, so it must equal the number of values in the map when the view
    * is built.
    */
   public final transient int size;

   public SerializableMultimapView(HashedReadOnlyMap map, int size) {
      super(0);
      this.map = map;
      this.size = size;
   }

   @Override
   public ReadOnlyMap asMap() {
      return this.map;
   }

   @Override
   public final boolean containsValue(Object value) {
      // A null value is rejected before any scan, so containsValue(null) is false.
      return value != null && super.containsValue(value);
   }

   @Override
   public final Collection values() {
      return new MultimapValues(this);
   }

   @Override
   public final ReadOnlyCollection entries() {
      return (ReadOnlyCollection)super.entries();
   }

   @Override
   public final Iterator entryIterator() {
      return new MultimapEntryIterator(this);
   }

   /**
    * Never returns null: an absent key yields the shared empty list.
    */
   @Override
   public final Collection get(Object key) {
      ReadOnlyList values = (ReadOnlyList)this.map.get(key);
      if (values == null) {
         ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
         values = ArrayReadOnlyList.EMPTY;
      }

      return values;
   }

   @Override
   public final Set keySet() {
      // The key set is created once and cached on the map itself, so later calls, including those
      // from other views of the same map, reuse it.
      HashedReadOnlyMap map = this.map;
      ReadOnlySet keys = map.keySetCache;
      if (keys == null) {
         keys = map.createKeySet();
         map.keySetCache = keys;
      }

      return keys;
   }

   @Override
   public final boolean put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int size() {
      return this.size;
   }
}
