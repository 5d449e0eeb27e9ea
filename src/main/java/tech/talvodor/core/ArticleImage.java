package tech.talvodor.core;

/**
 * The image of a taxonomy card, as the API sends it.
 */
public final class ArticleImage {
    private String url;

    public final String getUrl() {
        return url;
    }
}
