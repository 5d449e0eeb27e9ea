/*
 * Enum of push message kinds, each holding a fixed number from 0 to 3, stored as a byte and
 * returned through getNumber.
 */
package tech.talvodor.core;

public enum PushMessageType implements NumberedEnum {
   UNKNOWN(0),
   DATA_MESSAGE(1),
   TOPIC(2),
   DISPLAY_NOTIFICATION(3);

   public final byte number;

   private PushMessageType(int number) {
      this.number = (byte)number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
