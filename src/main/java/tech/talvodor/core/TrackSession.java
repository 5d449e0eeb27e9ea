/*
 * Owns a PlayerCore built from the given config and flag. It exposes that player's queue, together
 * with a dedicated lock object, to LockedTrackSource callers.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public final class TrackSession implements LockedTrackSource {
    public int pendingCount;
    public boolean closed;
    public final PlayerCore player;
    public final ArrayList listeners = new ArrayList();

    /**
     * A single monitor created per session and handed out by getLock so that callers synchronize
     * on the same object.
     */
    public final Object lock = new Object();

    public TrackSession(PlayerConfig config, boolean enabled) {
        this.player = new PlayerCore(config, enabled);
    }

    @Override
    public final Object getLock() {
        return this.lock;
    }

    @Override
    public final PlayerQueue getPlaybackTrack() {
        return this.player.queue;
    }
}
