package tech.talvodor.core;

/**
 * An entry of a tag slider: an article's title and link with where it is shown.
 */
public final class TagSliderItem {
    public final String title;
    public final String url;
    public final String image;
    public final long id;
    public final String source;
    public final Integer position;
    public final String type;

    public TagSliderItem(String title, String url, String image, long id, String source, Integer position, String type) {
        this.title = title;
        this.url = url;
        this.image = image;
        this.id = id;
        this.source = source;
        this.position = position;
        this.type = type;
    }
}
