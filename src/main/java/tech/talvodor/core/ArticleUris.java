package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs of the article table, the hp_items columns and the hp_items URIs of one category.
public final class ArticleUris {
    public static final Uri BASE_URI = ArticleDatabaseContract.INSTANCE.getBASE_CONTENT_URI();
    public static final Uri CONTENT_URI = ArticleDatabaseContract.ArticleEntry.INSTANCE.getCONTENT_URI();
    public static final Uri contentUri = CONTENT_URI;
    public static final String[][] COLUMNS = ArticleDatabaseContract.HpItemEntry.INSTANCE.getCREATE_UPDATE_TABLE();

    private ArticleUris() {
    }

    public static Uri forCategory(long categoryId) {
        return ArticleDatabaseContract.HpItemEntry.INSTANCE.buildHpItemCategory(String.valueOf(categoryId));
    }

    public static Uri withCategoryId(long categoryId) {
        return forCategory(categoryId);
    }

    public static Uri categoryUri(long categoryId) {
        return forCategory(categoryId);
    }

    public static Uri buildUri(long categoryId) {
        return forCategory(categoryId);
    }
}
