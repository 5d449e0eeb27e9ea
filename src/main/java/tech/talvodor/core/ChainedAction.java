/*
 * Runs two handlers in sequence on the same argument and returns UnitValue.INSTANCE; both switch
 * branches call first and then second, so the variant byte does not change what happens.
 */
package tech.talvodor.core;

import androidx.compose.runtime.snapshots.SnapshotKt;

public final class ChainedAction implements ClickHandler2 {
   public final byte variant;
   public final ClickHandler2 first;
   public final ClickHandler2 second;

   public ChainedAction(ClickHandler2 first, ClickHandler2 second, byte variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      byte variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      ClickHandler2 second = this.second;
      ClickHandler2 first = this.first;
      switch (variant) {
      case 0: {
         SnapshotLock lock = SnapshotKt.a;
         // first finishes before second starts, so if first throws, second never runs.
         first.invoke(value);
         second.invoke(value);
         break;
      }
      default: {
         SnapshotLock lock = SnapshotKt.a;
         first.invoke(value);
         second.invoke(value);
      }
      }

      return unit;
   }
}
