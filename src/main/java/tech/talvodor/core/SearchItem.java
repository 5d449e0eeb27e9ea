package tech.talvodor.core;

import java.util.List;

/**
 * One row of the search screen. The type picks the row: 1 a site search result (article: title, link, image), 2 the
 * loading row, 3 an article result (relatedArticle), 4 a header, 5 a header with a separator
 * (header), 6 a row of tag suggestions (tags), 7 a country and 8 a personality (entity).
 */
public final class SearchItem {
    public final int type;
    public final com.obvizo.article.data.model.SearchItem article;
    public final ArticleCard relatedArticle;
    public final List<TagItem> tags;
    public final String header;
    public final ContentCard entity;
    public final boolean mostRead;

    public SearchItem(int type, com.obvizo.article.data.model.SearchItem article, ArticleCard relatedArticle, List<TagItem> tags, String header, ContentCard entity, boolean mostRead) {
        this.type = type;
        this.article = article;
        this.relatedArticle = relatedArticle;
        this.tags = tags;
        this.header = header;
        this.entity = entity;
        this.mostRead = mostRead;
    }
}
