package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of articles as the API sends it (Gson reads "items"); getItems gives the valid ones as
 * stored articles, in the order received.
 */
public final class ArticleResponse {
    private List<Article3> items;

    public final ArrayList<Article> getItems() {
        ArrayList<Article> articles = new ArrayList<>();
        if (items != null) {
            for (Article3 item : items) {
                Article article = item != null ? item.toArticle() : null;
                if (article != null) {
                    articles.add(article);
                }
            }
        }
        return articles;
    }
}
