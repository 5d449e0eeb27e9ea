/*
 * Turns a click into a named trigger set to "true" on the shared trigger hub. Kinds 0 to 3 select
 * top_message, center_message, bottom_message and onboarding. Any other kind ignores the click.
 */
package tech.talvodor.core;

import android.view.View;

public final class TriggerClickListener implements View.OnClickListener {
   public final byte kind;

   public TriggerClickListener(byte kind) {
      this.kind = kind;
   }

   private final void onClickNoop(View view) {
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         TriggerHub.getInstance().addTrigger("top_message", "true");
         break;
      case 1:
         TriggerHub.getInstance().addTrigger("center_message", "true");
         break;
      case 2:
         TriggerHub.getInstance().addTrigger("bottom_message", "true");
         break;
      case 3:
         TriggerHub.getInstance().addTrigger("onboarding", "true");
      }

      return;
   }
}
