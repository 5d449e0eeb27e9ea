package tech.talvodor.core;

/**
 * One entry of a search page's contents: the article as the API sends it.
 */
public final class ArticleHolder {
    private ApiArticle content;

    /**
     * The article's card, or null when there is no article or it is not valid.
     */
    public final ArticleCard toArticle() {
        return content != null ? content.toCard(null, null) : null;
    }
}
