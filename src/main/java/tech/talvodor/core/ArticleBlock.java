package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One block of an article body: its type and, by type, text, image, link, embedded content,
 * header level, list items, featured flag and timestamp.
 */
public final class ArticleBlock {
    private final BlockType type;
    private final String text;
    @SerializedName("image")
    private final Media media;
    @SerializedName("url")
    private final String link;
    @SerializedName("data")
    private final String content;
    private final Integer level;
    @SerializedName("listItems")
    private final List<String> items;
    private final Boolean featured;
    private final String timestamp;

    /**
     * The last argument is the mask of arguments left at their default; every default is null, so
     * it changes nothing.
     */
    public ArticleBlock(BlockType type, String text, Media media, String link, String content, Integer level, List items, Boolean featured, String timestamp, int defaults) {
        this.type = type;
        this.text = text;
        this.media = media;
        this.link = link;
        this.content = content;
        this.level = level;
        this.items = items;
        this.featured = featured;
        this.timestamp = timestamp;
    }

    public final BlockType getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final Media media() {
        return media;
    }

    public final Media getImage() {
        return media;
    }

    public final String getLink() {
        return link;
    }

    public final String getContent() {
        return content;
    }

    public final Integer getLevel() {
        return level;
    }

    public final List<String> getItems() {
        return items;
    }

    public final Boolean getFeatured() {
        return featured;
    }

    public final String getTimestamp() {
        return timestamp;
    }
}
