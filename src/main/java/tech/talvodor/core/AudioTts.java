package tech.talvodor.core;

/**
 * An article's spoken version as the API sends it: null info without a url.
 */
public final class AudioTts {
    private String url;
    private Integer duration;

    public final TtsInfo getTtsInfo() {
        return url != null && url.length() > 0 ? new TtsInfo(url, duration) : null;
    }
}
