package tech.talvodor.core;

/**
 * The text-to-speech audio of an article: its file URL and duration in seconds.
 */
public final class TtsInfo {
    private final String audioUrl;
    private final Integer duration;

    public TtsInfo(String audioUrl, Integer duration) {
        this.audioUrl = audioUrl;
        this.duration = duration;
    }

    public final String getAudioUrl() {
        return audioUrl;
    }

    public final Integer getDuration() {
        return duration;
    }
}
