package tech.talvodor.core;

/**
 * The data of a "lire-aussi" (read also) shortcode in article HTML.
 */
public final class LireAussiShortcode {
    private String title;
    private String url;
    private Boolean featured;
    private String timestamp;

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final Boolean isFeatured() {
        return featured;
    }

    public final String getTimestamp() {
        return timestamp;
    }
}
