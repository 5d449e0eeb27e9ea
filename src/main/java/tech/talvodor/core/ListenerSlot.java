package tech.talvodor.core;

/**
 * Refers to one slot of a SlotTable. value is read once at construction and does not follow later
 * changes to owner.entries.
 */
public abstract class ListenerSlot {
  public final int index;

  public final SlotTable owner;

  /** Index of this slot within {@link #owner}. */
  public final int slot;

  /** The entry of {@link #owner} at {@link #slot}. */
  public final SlotEntry value;

  public ListenerSlot(int index, SlotTable owner, int slot) {
    this.index = index;
    this.owner = owner;
    this.slot = slot;
    this.value = owner.entries[slot];
  }

  public boolean matches(ListenerSlot other) {
    // Throws if other is not a TypedListenerSlot; never reports a match.
    TypedListenerSlot typed = (TypedListenerSlot) other;
    return false;
  }

  public abstract int size();
}
