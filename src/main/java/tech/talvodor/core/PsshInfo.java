/*
 * Immutable holder with two constructors that fill the same Object fields. One takes a system
 * UUID, byte data and key UUIDs, the other takes render state, a config store and slot items; type
 * keeps only the low 16 bits.
 */
package tech.talvodor.core;

import java.util.UUID;

public final class PsshInfo {
   public final Object data;
   public final Object keyIds;
   public final Object systemId;
   public final short type;

   public PsshInfo(RenderState renderState, ConfigStore configStore, SlotItem[] slotItems, int type) {
      super();
      this.keyIds = renderState;
      this.systemId = configStore;
      this.data = slotItems;
      this.type = (short) type;
   }

   public PsshInfo(UUID systemId, int type, byte[] data, UUID[] keyIds) {
      super();
      this.systemId = systemId;
      this.type = (short) type;
      this.data = data;
      this.keyIds = keyIds;
   }
}
