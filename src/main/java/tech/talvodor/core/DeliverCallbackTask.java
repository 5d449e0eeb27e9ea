/*
 * Packs a delivery call into a Runnable so it can be run later: the user id, uri, refresh flag and
 * extras are fixed at construction, while owner.handler is read only when run executes.
 */
package tech.talvodor.core;

import android.net.Uri;
import android.os.Bundle;

public final class DeliverCallbackTask implements Runnable {
   public final DeliveryOwner owner;
   public final int userId;
   public final Uri uri;
   public final boolean forceRefresh;
   public final Bundle extras;

   public  DeliverCallbackTask(final DeliveryOwner deliveryOwner, final int userId, final Uri uri, final boolean forceRefresh, final Bundle extras) {
      this.owner = deliveryOwner;
      this.userId = userId;
      this.uri = uri;
      this.forceRefresh = forceRefresh;
      this.extras = extras;
   }

   @Override
   public final void run() {
      this.owner.handler.deliver(this.userId, this.uri, this.forceRefresh, this.extras);
   }
}
