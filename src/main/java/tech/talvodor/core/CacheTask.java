/*
 * A runnable that applies a cached batch of entries to its owner's store off the calling thread.
 * Kind 0 merges the update's entries into the store with putEntries; any other kind swaps the
 * store's entries with replaceEntries.
 */
package tech.talvodor.core;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheTask implements Runnable {
   public final byte kind;
   public final CacheUpdate update;

   public CacheTask(CacheUpdate update, byte kind) {
      this.kind = kind;
      this.update = update;
   }

   @Override
   public final void run() {
      CacheUpdate update;
      switch(this.kind) {
      case 0:
         update = this.update;
         ((CacheOwner)update.owner).store.putEntries((ConcurrentHashMap)update.entries);
         break;
      default:
         update = this.update;
         ((CacheOwner)update.owner).store.replaceEntries((ConcurrentHashMap)update.entries);
      }

   }
}
