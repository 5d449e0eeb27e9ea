// Stand-in for the Compass analytics SDK's multimedia item description (a Kotlin data class with defaults).
package com.galrerel.compass.core.model.multimedia;

public class MultimediaMetadata {
    public final Boolean isLive;
    public final String title;
    public final String description;
    public final String url;
    public final String thumbnail;
    public final String authors;
    public final Long publishTime;
    public final Integer duration;

    public MultimediaMetadata() {
        this(Boolean.FALSE, null, null, null, null, null, null, null);
    }

    public MultimediaMetadata(Boolean isLive, String title, String description, String url, String thumbnail,
            String authors, Long publishTime, Integer duration) {
        this.isLive = isLive;
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbnail = thumbnail;
        this.authors = authors;
        this.publishTime = publishTime;
        this.duration = duration;
    }

    /** Kotlin's constructor with defaults: the fields whose bit is set in the mask take their default. */
    public MultimediaMetadata(Boolean isLive, String title, String description, String url, String thumbnail,
            String authors, Long publishTime, Integer duration, int mask, Object marker) {
        this((mask & 1) != 0 ? Boolean.FALSE : isLive, (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : url,
                (mask & 16) != 0 ? null : thumbnail, (mask & 32) != 0 ? null : authors,
                (mask & 64) != 0 ? null : publishTime, (mask & 128) != 0 ? null : duration);
    }
}
