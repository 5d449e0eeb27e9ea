/*
 * Holds one image as Gson reads it from JSON, with one full-size and one low-resolution URL.
 * Caption is the only field with a setter.
 */
package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

/**
 * An image of an article or card: full and mobile (low-res) URLs, caption and size.
 */
public final class Media {
    @SerializedName("squareUrl")
    private final String resizableUrl;
    /**
     * JSON "urlHd" fills the field that getUrl, getSrc and getHighResUrl all return.
     */
    @SerializedName("urlHd")
    private final String url;
    /**
     * JSON "url" fills the low-resolution field, not the field getUrl returns.
     */
    @SerializedName("url")
    private final String lowResUrl;
    @SerializedName("legend")
    private String caption;
    /**
     * Boxed so that a size missing from the JSON stays null rather than 0.
     */
    private final Integer width;
    private final Integer height;
    private String placeholderUrl;
    private String source;

    public Media(String resizableUrl, String url, String lowResUrl, String caption, Integer width, Integer height) {
        this.resizableUrl = resizableUrl;
        this.url = url;
        this.lowResUrl = lowResUrl;
        this.caption = caption;
        this.width = width;
        this.height = height;
    }

    public final String getResizableUrl() {
        return resizableUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final String getSrc() {
        return url;
    }

    public final String getHighResUrl() {
        return url;
    }

    public final String getLowResUrl() {
        return lowResUrl;
    }

    public final String getPlaceholderUrl() {
        return placeholderUrl;
    }

    public final String getCaption() {
        return caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getSource() {
        return source;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Integer getHeight() {
        return height;
    }
}
