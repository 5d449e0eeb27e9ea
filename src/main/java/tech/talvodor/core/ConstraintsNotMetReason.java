/*
 * Value type for a constraints-not-met result holding one int reason. Equality and hashing use
 * only that reason, and toString renders it, so reason 3 prints ConstraintsNotMet(reason=3).
 */
package tech.talvodor.core;

import tech.talvodor.core.ad1;

public final class ConstraintsNotMetReason extends ad1 {
   public final int reason;

   public ConstraintsNotMetReason(int reason) {
      super();
      this.reason = reason;
   }

   @Override
   public boolean equals(Object other) {
      // The identity check answers early; any other type, including null, is unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof ConstraintsNotMetReason)) {
         return false;
      } else {
         ConstraintsNotMetReason that = (ConstraintsNotMetReason)other;
         return this.reason == that.reason;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.reason);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ConstraintsNotMet(reason=");
      builder.append(this.reason);
      builder.append(')');
      return builder.toString();
   }
}
