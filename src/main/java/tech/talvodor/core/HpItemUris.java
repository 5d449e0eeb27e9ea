package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs of the hp_items table; a category's items are hp_items/new_category/<id>, as the provider matches them.
public final class HpItemUris {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI();

    private HpItemUris() {
    }

    public static Uri forCategoryId(long categoryId) {
        return ArticleUris.forCategory(categoryId);
    }
}
