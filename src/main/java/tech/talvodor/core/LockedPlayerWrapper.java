/*
 * Wraps an AdSession so that each player call first passes through an ActionGuard. The constructor
 * hands this wrapper to the new AdSession and exits the guard once construction ends, even if the
 * constructor throws. Each accessor afterwards calls guard.enter and forwards to the delegate,
 * returning its result unchanged.
 */
package tech.talvodor.core;

public final class LockedPlayerWrapper extends ObjectHolderBase {
   public final ActionGuard guard;
   public final AdSession delegate;

   public  LockedPlayerWrapper(final SessionConfig sessionConfig) {
      super((byte)17);
      this.guard = new ActionGuard();
      try {
         // The session receives this wrapper before the delegate field is assigned, so any call
         // back into these accessors during construction would find delegate still null.
         this.delegate = new AdSession(sessionConfig, this);
      } finally {
         // released once the delegate has been constructed
         guard.exit();
      }
   }

   @Override
   public final int getState() {
      guard.enter();
      return delegate.getState();
   }

   @Override
   public final void seekTo(final int index, final long position) {
      guard.enter();
      delegate.seekTo(index, position);
   }

   @Override
   public final int getRepeatMode() {
      guard.enter();
      return delegate.getRepeatMode();
   }

   @Override
   public final int getShuffleMode() {
      guard.enter();
      return delegate.getShuffleMode();
   }

   @Override
   public final boolean isPlaying() {
      guard.enter();
      return delegate.isPlaying();
   }

   @Override
   public final void prepare() {
      guard.enter();
      delegate.prepare();
   }

   @Override
   public final PlayerQueue getQueue() {
      guard.enter();
      return delegate.getQueue();
   }

   @Override
   public final int getCurrentIndex() {
      guard.enter();
      return delegate.getCurrentIndex();
   }

   @Override
   public final void stop() {
      guard.enter();
      delegate.stop();
   }

   public final PlaybackPlayer getInternalPlayer() {
      guard.enter();
      final AdSession delegate = this.delegate;
      // ensureInitialized runs before the internal player's holder value is read and cast to
      // PlaybackPlayer.
      delegate.ensureInitialized();
      return (PlaybackPlayer)delegate.internalPlayer.holder.value;
   }

   public final long getPosition() {
      guard.enter();
      return delegate.getPosition();
   }

   public final long getDuration() {
      guard.enter();
      return delegate.getDuration();
   }

   public final long getBufferedPosition() {
      guard.enter();
      return delegate.getBufferedPosition();
   }

   public final boolean isBuffering() {
      guard.enter();
      // Buffering is reported from the delegate's isLoading.
      return delegate.isLoading();
   }

   public final int getErrorCode() {
      guard.enter();
      return delegate.getErrorCode();
   }
}
