/*
 * Mutable holder for a playback session, player state, queue and position in milliseconds.
 */
package tech.talvodor.core;

public final class SessionData {
    public PlaybackSession session;
    public PlayerState playerState;
    public PlaybackQueue queue;
    public long positionMs;
}
