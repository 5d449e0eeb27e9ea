package tech.talvodor.core;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

// What the article screens keep at hand: category names by id, the article date format, and
// whether an article is stored locally.
public final class ArticleCache {
    public static final HashMap<Long, String> categoryNames = new HashMap<>();
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE);

    private ArticleCache() {
    }

    public static boolean contains(Context context, long articleId) {
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ArticleUris.CONTENT_URI, new String[]{"_id"}, "_id = ?",
                    new String[]{String.valueOf(articleId)}, null);
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
