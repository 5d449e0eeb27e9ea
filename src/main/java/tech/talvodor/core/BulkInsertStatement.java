/*
 * Builder whose build call marks forceCopy and wraps the current size and contents into a
 * FrozenList.
 */
package tech.talvodor.core;

import org.jetbrains.annotations.NotNull;

public final class BulkInsertStatement extends ArrayBuilder {
   @NotNull
   public final FrozenList build() {
      // The flag is set before wrapping, so it is already true when the list is made.
      this.forceCopy = true;
      return MapValues.wrap(this.size, this.contents);
   }

   public BulkInsertStatement(int capacity) {
      super(capacity);
   }
}
