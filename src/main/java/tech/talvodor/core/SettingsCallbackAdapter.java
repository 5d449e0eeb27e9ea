/*
 * Forwards player listener callbacks into the MediaManager's live data holders for the enabled
 * flag, the level and the current playback item.
 */
package tech.talvodor.core;

public final class SettingsCallbackAdapter implements PlayerListener {
   public final MediaManager settings;

   public SettingsCallbackAdapter(MediaManager settings) {
      this.settings = settings;
   }

   @Override
   public final void setEnabled(boolean enabled) {
      ((PlayerLiveData)this.settings.enabledData).update(enabled);
   }

   @Override
   public final void setLevel(int level) {
      ((PlayerLiveData)this.settings.levelData).update(level);
   }

   /**
    * mode is dropped; only item reaches itemData.
    */
   @Override
   public final void setMode(int mode, PlaybackItem item) {
      ((PlayerLiveData)this.settings.itemData).update(item);
   }
}
