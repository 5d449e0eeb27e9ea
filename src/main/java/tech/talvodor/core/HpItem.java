package tech.talvodor.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvizo.article.data.model.enums.HpItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a home list: a single card, a list of cards, or a block described by its options.
 * Stored as JSON in the "json_data" column of hp_items.
 */
public final class HpItem {

    public static final Factory FACTORY = new Factory();

    private transient long id;
    private HpItemType type;
    private final ArticleCard article;
    private final List<ArticleCard> articles;
    private final HpItemOptions options;
    private Boolean headlineFlag;

    public HpItem(HpItemType type, ArticleCard article, List articles, HpItemOptions options) {
        this.type = type;
        this.article = article;
        this.articles = articles;
        this.options = options;
    }

    public final long getId() {
        return id;
    }

    public final HpItemType getType() {
        return type;
    }

    public final void setType(HpItemType type) {
        this.type = type;
    }

    public final ArticleCard getArticle() {
        return article;
    }

    public final List<ArticleCard> getArticles() {
        return articles;
    }

    public final List<ArticleCard> getItems() {
        return articles;
    }

    public final HpItemOptions getOptions() {
        return options;
    }

    /** Set on a list's first row when the list is complete (no further page, no loading row). */
    public final Boolean getHeadlineFlag() {
        return headlineFlag;
    }

    /**
     * Marks the card or cards with this article id as read.
     */
    public final void setArticleId(long articleId) {
        if (article != null && article.getId() == articleId) {
            article.setRead(true);
        } else if (articles != null) {
            for (ArticleCard card : articles) {
                if (card.getId() == articleId) {
                    card.setRead(true);
                }
            }
        }
    }

    public final void setFavourite(long articleId, boolean favourite) {
        if (article != null && article.getId() == articleId) {
            article.setFavourite(favourite);
        } else if (articles != null) {
            for (ArticleCard card : articles) {
                if (card.getId() == articleId) {
                    card.setFavourite(favourite);
                }
            }
        }
    }

    /**
     * Sets the read and favourite flags of the cards before serialising, so the stored JSON
     * carries them. Every id in article_ids is followed by ", ".
     */
    public final ContentValues toContentValues(long categoryId, long updateTimestamp, int position, List readIds, List favouriteIds) {
        ContentValues values = new ContentValues();
        values.put("new_category_id", Long.valueOf(categoryId));
        values.put("update_timestamp", Long.valueOf(updateTimestamp));
        values.put("position", Integer.valueOf(position));
        StringBuilder articleIds = new StringBuilder();
        if (article != null) {
            article.setRead(readIds.contains(Long.valueOf(article.getId())));
            article.setFavourite(favouriteIds.contains(Long.valueOf(article.getId())) || categoryId == 3111702L);
            articleIds.append(article.getId()).append(", ");
        } else if (articles != null) {
            for (ArticleCard card : articles) {
                card.setRead(readIds.contains(Long.valueOf(card.getId())));
                card.setFavourite(favouriteIds.contains(Long.valueOf(card.getId())));
                articleIds.append(card.getId()).append(", ");
            }
        }
        values.put("article_ids", articleIds.toString());
        values.put("json_data", AppConfig.gson.toJson(this));
        return values;
    }

    public static final class Factory {
        /**
         * Returns null when the row has no json_data; the row's _id becomes the item's id.
         */
        public final HpItem fromCursor(Cursor cursor) {
            int jsonIndex = cursor.getColumnIndex("json_data");
            String json = jsonIndex >= 0 ? cursor.getString(jsonIndex) : null;
            if (json == null) {
                return null;
            }
            HpItem hpItem = (HpItem) AppConfig.gson.fromJson(json, HpItem.class);
            int idIndex = cursor.getColumnIndex("_id");
            if (hpItem != null && idIndex >= 0 && !cursor.isNull(idIndex)) {
                hpItem.id = cursor.getLong(idIndex);
            }
            return hpItem;
        }
    }
}
