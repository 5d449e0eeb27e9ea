/*
 * Immutable pair of a long timestamp and the ValueHolder recorded with it.
 */
package tech.talvodor.core;

public final class TimestampedValue {
   public final long timestamp;
   public final ValueHolder value;

   public  TimestampedValue(long timestamp, final ValueHolder value) {
      this.timestamp = timestamp;
      this.value = value;
   }
}
