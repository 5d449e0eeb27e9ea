package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

/**
 * One of an article's videos: the provider's key and the video's id there.
 */
public final class VideoRef {
    private String provider;
    @SerializedName("id")
    private String videoId;

    public final String getProvider() {
        return provider;
    }

    public final String getVideoId() {
        return videoId;
    }
}
