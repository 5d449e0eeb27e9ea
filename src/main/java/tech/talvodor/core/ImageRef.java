package tech.talvodor.core;

/**
 * An image as the API sends it with an article or an author: its media, or null without a url.
 */
public final class ImageRef {
    private String slug_hd;
    private String slug;
    private String square;
    private String legend;

    public final Media getMedia() {
        if (slug_hd == null || slug_hd.length() == 0 || slug == null || slug.length() == 0) {
            return null;
        }
        return new Media(square, slug_hd, slug, legend, null, null);
    }

    @Override
    public int hashCode() {
        return (slug_hd != null ? slug_hd.hashCode() : 0) + (legend != null ? legend.hashCode() : 0);
    }
}
