/*
 * Carries a payload to a target through the internal player and may be sent only once. send posts
 * it as message 14 to the player's handler when the player is unreleased and its playback thread
 * is alive; otherwise it logs a warning and calls signalDone(false).
 */
package tech.talvodor.core;

import android.os.Looper;

public final class PlayerMessage {
    public boolean isSent;
    public Object payload;
    public final MessageTarget target;
    public final InternalPlayer internalPlayer;
    public final Looper looper;
    public byte messageType;

    public PlayerMessage(
            InternalPlayer internalPlayer, MessageTarget target, Looper looper) {
        this.internalPlayer = internalPlayer;
        this.target = target;
        this.looper = looper;
    }

    public final void send() {
        // isSent is set before any delivery attempt, so a second send fails this check.
        ComposableLambdaCallA.checkState(!isSent);
        isSent = true;
        InternalPlayer internalPlayer = this.internalPlayer;
        if (!internalPlayer.released && internalPlayer.playbackThread.getThread().isAlive()) {
            internalPlayer.handler.obtainMessage(14, this).sendToTarget();
            return;
        }
        PlayerLog.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        signalDone(false);
    }

    public final synchronized void signalDone(boolean delivered) {
        this.notifyAll();
    }
}
