package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of articles as the API sends it (Gson reads "items"); getItems gives the valid ones as
 * stored articles, in the order received. Its hash is the items' hash.
 */
public final class ArticleResponse implements ContentResponse {
    private List<ApiArticle> items;

    public final ArrayList<Article> getItems() {
        ArrayList<Article> articles = new ArrayList<>();
        if (items != null) {
            for (ApiArticle item : items) {
                Article article = item != null ? item.toArticle() : null;
                if (article != null) {
                    articles.add(article);
                }
            }
        }
        return articles;
    }

    @Override
    public void fillItems(ArrayList<Article> articles, ArrayList<HpItem> specialItems, long categoryId, Integer offset) {
        articles.addAll(getItems());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArticleResponse && StringUtils.equals(items, ((ArticleResponse) o).items);
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    /** Tag id groups sent with search results ("tag_ids"), one list of candidate ids per group. */
    private List<List<Number>> tag_ids;

    /** The valid items as cards, in the order received. */
    public final List<ArticleCard> articles() {
        ArrayList<ArticleCard> cards = new ArrayList<>();
        if (items != null) {
            for (ApiArticle item : items) {
                ArticleCard card = item != null ? item.toCard(null, null) : null;
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    public final List<List<Number>> tagIdGroups() {
        return tag_ids;
    }
}
