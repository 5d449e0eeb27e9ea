package tech.talvodor.core;

/**
 * An entry of an article's related, summary, next-read or same-subject lists.
 */
public final class RelatedItem {
    private long id;
    private String title;
    private String text;
    private ApiArticle content;

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    /** The entry's article card, or null when it has none or it is not valid. */
    public final ArticleCard getArticle() {
        return content != null ? content.toCard(null, null) : null;
    }
}
