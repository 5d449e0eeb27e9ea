/*
 * Immutable list whose size is the sum of the counts in an IntList; DEFAULT holds the single count
 * 3, so its size is 3.
 */
package tech.talvodor.core;

public final class PrefixSumList extends AbstractImmutableList {
   public static final PrefixSumList DEFAULT;
   public final transient IntList counts;
   public final transient int totalSize;
   public transient ImmutableListView asListCache;

   public  PrefixSumList(final IntList counts) {
      this.counts = counts;
      // Summed as a long so many large counts cannot wrap before Checks.toIntExact narrows the
      // total to int.
      long n = 0L;
      for (int i = 0; i < counts.size; ++i) {
         IndexChecks.checkIndex(i, counts.size);
         n += counts.elements[i];
      }
      this.totalSize = Checks.toIntExact(n);
   }

   @Override
   public final int size() {
      return this.totalSize;
   }

   static {
      final IntList list = new IntList();
      list.add(3);
      DEFAULT = new PrefixSumList(list);
   }

   @Override
   public final boolean isPartialView() {
      throw null;
   }
}
