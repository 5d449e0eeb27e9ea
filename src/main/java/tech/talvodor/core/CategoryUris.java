package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Content URIs and columns of the category table.
public final class CategoryUris {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.CategoryEntry.INSTANCE.getCONTENT_URI();
    public static final Uri contentUri = CONTENT_URI;
    public static final String[][] COLUMNS = ArticleDatabaseContract.CategoryEntry.INSTANCE.getCREATE_UPDATE_TABLE();

    private CategoryUris() {
    }

    public static Uri withId(long id) {
        return ArticleDatabaseContract.CategoryEntry.INSTANCE.buildCategoryUri(String.valueOf(id));
    }

    public static Uri withCategoryId(long id) {
        return withId(id);
    }
}
