/*
 * Chains comparators: compare asks each one in array order and returns the first non-zero result,
 * so later comparators only break ties left by earlier ones. Equality, hash code and string form
 * are all derived from the same comparator array.
 */
package tech.talvodor.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends BaseOrdering implements Serializable {
   public final Comparator[] comparators;

   public CompoundComparator(ComparatorSource first, ComparatorSource second) {
      super(0);
      this.comparators = new Comparator[]{first, second};
   }

   @Override
   public final int compare(Object left, Object right) {
      for(int index = 0; index < this.comparators.length; ++index) {
         int result = this.comparators[index].compare(left, right);
         if (result != 0) {
            return result;
         }
      }

      // Zero only when every comparator in the array reports a tie.
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof CompoundComparator)) {
         return false;
      } else {
         CompoundComparator that = (CompoundComparator)other;
         // Element-wise equals on the arrays, so order matters: the pair (a, b) is not equal to
         // (b, a).
         return Arrays.equals(this.comparators, that.comparators);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.comparators);
   }

   @Override
   public final String toString() {
      return ErrorReporter.concat(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
   }
}
