/*
 * Holds a page of article holders, a total count and taxonomy entries, and converts them on demand
 * into lists of cards.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

public final class TaxonomyIndex {
    private List<ArticleHolder> contents;
    private int total;
    private List<TaxonomyEntry> taxonomies;

    public final int getTotal() {
        return this.total;
    }

    public final ArrayList<ArticleCard> getItems() {
        // Builds a new list on each call. A null contents list gives an empty list, and null
        // holders or null conversions are skipped.
        ArrayList<ArticleCard> items = new ArrayList<>();
        List<ArticleHolder> list = contents;
        if (list != null) {
            for (ArticleHolder dto : list) {
                ArticleCard item = dto != null ? dto.toArticle() : null;
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public final ArrayList<ContentCard> getTaxonomyItems(String key) {
        // Passes key to every non-null entry and keeps only non-null cards; a null taxonomies list
        // gives an empty list.
        ArrayList<ContentCard> taxonomyItems = new ArrayList<>();

        if (this.taxonomies != null) {
            for (TaxonomyEntry mq : this.taxonomies) {
                ContentCard dto = mq != null ? mq.toContentCard(key) : null;

                if (dto != null) {
                    taxonomyItems.add(dto);
                }
            }
        }

        return taxonomyItems;
    }
}
