package com.obvizo.article.data.model.enums;

/**
 * Video hosts an article video can come from, by the key the API uses.
 */
public enum VideoProvider {
    YOUTUBE("youtube"), DAILYMOTION("dailymotion"), VIMEO("vimeo"), UNDEFINED("");

    private final String type;

    private VideoProvider(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public final String getKey() {
        return this.type;
    }

    /**
     * An unknown or null key gives UNDEFINED.
     */
    public static VideoProvider getType(String key) {
        for (VideoProvider provider : values()) {
            if (provider.type.equals(key)) {
                return provider;
            }
        }
        return UNDEFINED;
    }
}
