/*
 * Holds a playback snapshot for one item, with duration and position in seconds, a numeric player
 * state and a playing flag, and derives display strings and state checks from them. Only position
 * has a setter; the formatted getters return empty text until the duration is positive.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class PlayerProgress {
    private final String id;
    private int duration;
    private int position;
    private int playerState;
    private final boolean isPlaying;

    public PlayerProgress(String id, int duration, int position, int playerState, boolean isPlaying) {
        this.id = id;
        this.duration = duration;
        this.position = position;
        this.playerState = playerState;
        this.isPlaying = isPlaying;
    }

    public static final Companion companion = new Companion(0);

    public final String getId() {
        return this.id;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getPosition() {
        return this.position;
    }

    // Position as "mm:ss", or empty while the duration is unknown.
    public final String getFormattedPosition()
    {
        if (this.duration > 0) {
            int position = this.position;
            // Splits seconds into minutes and seconds, so position 125 gives "02:05"; minutes are
            // not capped at 59, so 3600 gives "60:00".
            return String.format("%02d:%02d", Arrays.copyOf(new Object[] { position / 60, position % 60 }, 2));
        }
        return "";
    }

    // Remaining time as "-mm:ss" while time remains, or empty while the duration is unknown.
    public final String getFormattedRemaining()
    {
        if (this.duration > 0) {
            // For duration 200 and position 75, remaining is 125, shown as "-02:05"; when position
            // equals duration the text is "00:00" without a sign.
            int remaining = this.duration - this.position;
            String formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[] { remaining / 60, remaining % 60 }, 2));
            if (this.duration > this.position) {
                return "-".concat(formatted);
            }
            return formatted;
        }
        return "";
    }

    public final boolean isBuffering()
    {
        // State 2 counts as buffering, while state 1 counts as paused.
        return this.playerState == 2;
    }

    public final boolean isPaused()
    {
        return this.playerState == 1;
    }

    public final boolean isPlayingNow()
    {
        return this.isPlaying;
    }

    public final boolean hasRemaining()
    {
        // Also requires isPlaying, so a paused item with time left reports false.
        return this.isPlaying && this.position < this.duration;
    }

    public final void setPosition(int position)
    {
        this.position = position;
    }

    // Idle (state 1): nothing is prepared, so the article has to be started again.
    public final boolean needsReload()
    {
        // Uses the same check as isPaused, so both are always true together.
        return this.playerState == 1;
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * The marker argument is ignored; it only selects this public constructor.
         */
        public Companion(int marker) {
            this();
        }
    }
}
