/*
 * Holds a set of parallel arrays (timestamps, sizes, offsets, durations, flags, marks) plus
 * running totals and status fields, with the payload object chosen once at construction.
 */
package tech.talvodor.core;

public final class BufferState {

  public final Object buffer;

  /**
   * All arrays start empty, and size and capacity start at 0.
   */
  public long[] timestamps;
  public int size;
  public int capacity;
  public int[] sizes;
  public int[] offsets;
  public long[] durations;
  public boolean[] flags;
  public boolean[] marks;

  public long maxTimestamp;

  public long totalBytes;

  public long lastKey;
  public boolean lastValue;

  public boolean flushed;

  public Object lastValue2;

  public boolean sealed;

  public Object capacityIncreaseListener;

  /** A kind of 1 selects the primary payload type, any other value the default one. */
  public BufferState(byte kind) {
    // Both branches build identical empty arrays and differ only in payload type, so any kind
    // other than 1, such as 0 or 2, gets a DefaultPayload.
    if (kind == 1) {
      this.timestamps = new long[0];
      this.sizes = new int[0];
      this.offsets = new int[0];
      this.durations = new long[0];
      this.flags = new boolean[0];
      this.marks = new boolean[0];
      this.buffer = new PrimaryPayload();
    }
    else {
      this.timestamps = new long[0];
      this.sizes = new int[0];
      this.offsets = new int[0];
      this.durations = new long[0];
      this.flags = new boolean[0];
      this.marks = new boolean[0];
      this.buffer = new DefaultPayload();
    }
  }
}
