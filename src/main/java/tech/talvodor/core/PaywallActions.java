/*
 * Forwards dismiss, open, close and refresh to the inherited target cast to ActionTarget. Each
 * forward first calls the inherited ensureMutable.
 */
package tech.talvodor.core;

public final class PaywallActions extends BaseActions {
   public final void dismiss() {
      ensureMutable();
      ((ActionTarget)target).dismiss();
   }

   public final void open() {
      ensureMutable();
      ((ActionTarget)target).open();
   }

   public final void close() {
      ensureMutable();
      ((ActionTarget)target).close();
   }

   public final void refresh() {
      ensureMutable();
      ((ActionTarget)target).refresh();
   }

   public PaywallActions(ActionHost host) {
      super(host);
   }
}
