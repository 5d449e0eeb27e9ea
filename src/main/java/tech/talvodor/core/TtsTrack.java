/*
 * Holds one spoken article for the audio player as a read-only value. The id, audio URL, title,
 * duration and cover URL are set once in the constructor and read back through getters.
 */
package tech.talvodor.core;

/**
 * One track for the audio player: an article's spoken version with its title and cover.
 */
public final class TtsTrack {
    private final String id;
    private final String audioUrl;
    private final String title;
    /**
     * This is a plain int, and nothing here fixes its unit or checks that it is non-negative.
     */
    private final int duration;
    private final String coverUrl;

    public TtsTrack(String id, String audioUrl, String title, int duration, String coverUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
        this.title = title;
        this.duration = duration;
        this.coverUrl = coverUrl;
    }

    public final String getId() {
        return id;
    }

    public final String getAudioUrl() {
        return audioUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }
}
