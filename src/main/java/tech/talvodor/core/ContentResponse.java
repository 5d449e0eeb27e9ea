package tech.talvodor.core;

import java.util.ArrayList;

/**
 * A downloaded page of a home section: it adds its articles, and the items that are not plain
 * articles, to the given lists. Its hashCode follows the content, so an unchanged page can be told.
 */
public interface ContentResponse {
    void fillItems(ArrayList<Article> articles, ArrayList<HpItem> specialItems, long categoryId, Integer offset);
}
