package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs of the hp_items table.
public final class HpItemUris {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI();

    private HpItemUris() {
    }

    public static Uri forCategoryId(long categoryId) {
        return ArticleDatabaseContract.HpItemEntry.INSTANCE.buildHpItemCategory(String.valueOf(categoryId));
    }
}
