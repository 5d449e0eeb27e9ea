/*
 * Four billing broadcast action kinds, each carrying a byte code from 0 to 3 that toString prints,
 * so PURCHASES_UPDATED_ACTION prints "1".
 */
package tech.talvodor.core;

public enum BillingActionType {
   BROADCAST_ACTION_UNSPECIFIED(0),
   PURCHASES_UPDATED_ACTION(1),
   LOCAL_PURCHASES_UPDATED_ACTION(2),
   ALTERNATIVE_BILLING_ACTION(3);

   public final byte code;

   private BillingActionType(int code) {
      this.code = (byte) code;
   }

   @Override
   public String toString() {
      return Integer.toString(this.code);
   }
}
