/*
 * Immutable wrapper around a WaiterState; toString renders it as WaiterEB( followed by the state
 * and a closing parenthesis.
 */
package tech.talvodor.core;

public final class WaiterEvent {
   public final WaiterState value;

   public  WaiterEvent(final WaiterState value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      final StringBuilder sb = new StringBuilder("WaiterEB(");
      sb.append(this.value);
      sb.append(")");
      return sb.toString();
   }
}
