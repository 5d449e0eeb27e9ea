package tech.talvodor.core;

/**
 * The server's answer to a gift share request: the link that opens the gifted article.
 */
public final class SharedArticleResult {
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
