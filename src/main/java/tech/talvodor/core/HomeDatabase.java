/*
 * Static helpers that read and write the app's cached article, home item (hp_items) and category
 * tables. Reads mostly go through the ContentResolver, and writes mostly go straight to the
 * writable SQLite database from CacheDatabaseHelper. A category's home rows are rebuilt in one
 * transaction: new rows are inserted with the current time, then rows of that category with a
 * different update_timestamp are deleted. syncArticles upserts articles and carries over the
 * per-user state already cached for them. refreshHomeItems chains syncArticles to insertHomeItems
 * so each item row gets the accessed and favourite id lists. Each method except refreshHomeItems
 * hands caught exceptions to the Crashlytics error handler instead of rethrowing them, but a
 * missing Crashlytics component turns into a NullPointerException.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.base.data.model.helpers.MyCategorySelected;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Declared abstract and holding only static methods, so it cannot be instantiated directly and
 * acts as a holder for these database routines.
 */
public abstract class HomeDatabase
{
  // Rebuilds the reading history home category (3111703) from the articles read so far.
  public static void updateReadingHistory(Context context)
  {
    // If the helper is null, db stays null and every database step below is skipped, but the
    // change notification at the end still fires.
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    long now = System.currentTimeMillis();
    ArrayList<ContentValues> rows = new ArrayList<>();
    Cursor cursor = null;
    try {
      if (db != null) {
        // The insert of fresh rows and the delete of stale rows share this transaction, so they
        // commit together or not at all; endTransaction in the finally block rolls back unless
        // setTransactionSuccessful was reached.
        db.beginTransaction();
      }
      if (db != null) {
        // Only articles with a positive proof_read_timestamp count as read, newest first, so
        // position 1 goes to the most recently read article.
        cursor = db.query("article", new String[] { "json_data", "scroll_read_position", "proof_read_timestamp" },
            "proof_read_timestamp > ?", new String[] { "0" }, null, null, "proof_read_timestamp DESC");
      }
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        // Positions start at 1 and advance only when a card was built, so skipped articles leave
        // no gaps in the numbering.
        int position = 1;
        while (!cursor.isAfterLast()) {
          // Only non-null column values are copied as strings, because Hashtable rejects null
          // values; a column holding SQL NULL is simply absent, and values.get returns null for
          // it.
          Hashtable<String, String> values = new Hashtable<>();
          ArrayIterator columns = new ArrayIterator(cursor.getColumnNames());
          while (columns.hasNext()) {
            String column = (String) columns.next();
            String value = cursor.getString(cursor.getColumnIndex(column));
            if (value != null) {
              values.put(column, value);
            }
          }
          String proofRead = values.get("proof_read_timestamp");
          long proofReadTimestamp = 0L;
          if (proofRead != null) {
            // A timestamp that does not parse is reported and replaced by 0, so one bad row does
            // not abort the rebuild.
            try {
              proofReadTimestamp = Long.parseLong(proofRead);
            } catch (Exception e) {
              CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
              if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
              }
              CrashlyticsCore core = crashlytics.core;
              ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
              proofReadTimestamp = 0L;
            }
          }
          // The factory reads the cursor's current row; a null article or a null card skips the
          // row without using a position.
          Article article = Article.FACTORY.fromCursor(cursor);
          ArticleCard card = article != null ? Article.toArticleCard(article, proofReadTimestamp, false, null) : null;
          if (card != null) {
            // The same now value is passed with every row and used by the delete below, which
            // removes this category's rows whose update_timestamp differs from it.
            rows.add(new HpItem(HpItemType.READING_HISTORY, card, null, null)
                .toContentValues(3111703L, now, position, new ArrayList<>(), getFavouriteArticleIds(context)));
            position++;
          }
          cursor.moveToNext();
        }
      }
      // Rows are collected first and inserted only after the cursor loop, all inside the open
      // transaction.
      for (ContentValues row : rows) {
        if (db != null) {
          db.insert("hp_items", null, row);
        }
      }
      // Removes this category's rows whose update_timestamp is not this run's now. If the previous
      // rebuild stamped 1000 and this one stamps 2000, the 1000 rows go and the 2000 rows stay. If
      // no article was read, the category ends up empty.
      if (db != null) {
        db.delete("hp_items", "update_timestamp != ? AND new_category_id = ?",
            new String[] { String.valueOf(now), "3111703" });
      }
      if (db != null) {
        db.setTransactionSuccessful();
      }
      // Observers of the category URI are told to reload; this call runs even when db is null.
      context.getContentResolver().notifyChange(ArticleUris.withCategoryId(3111703L), null);
    } catch (Exception e) {
      // A failure before setTransactionSuccessful leaves the transaction unmarked, so
      // endTransaction rolls back every insert and delete from this run.
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
    } finally {
      // endTransaction must run once for the beginTransaction above, whatever happened in the try
      // block.
      if (db != null) {
        db.endTransaction();
      }
      if (cursor != null) {
        cursor.close();
      }
    }
  }
  
  /**
   * Reads the name column of the category row at CategoryUris.withId(id). It returns an empty
   * string for a null context, an id of 0 or less, a missing row, a null name or any error.
   */
  public static String getArticleName(Context context, long id)
  {
    String name = "";
    if (context != null && id > 0L) {
      Cursor cursor = null;
      try {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
          cursor = contentResolver.query(CategoryUris.withId(id), new String[] { "name" }, null, null, null);
        }
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
          // Only the first row is used.
          String value = cursor.getString(0);
          if (value != null) {
            name = value;
          }
        }
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
        return "";
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      return name;
    }
    return "";
  }
  
  /**
   * Flattens the article_ids lists of all rows in the category, taken in position order. For
   * example, rows "5, 7" and "9" give [5, 7, 9]. On an error, the ids gathered so far are still
   * returned.
   */
  public static ArrayList<Long> getCategoryArticleIds(Context context, long categoryId)
  {
    ArrayList<Long> ids = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(ArticleUris.withCategoryId(categoryId), new String[] { "article_ids" }, null, null, "position");
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          String articleIds = cursor.getString(0);
          if (!TextUtils.isEmpty(articleIds)) {
            // StringTokenizer treats comma and space as separate delimiter characters and drops
            // empty tokens, so "5, 7", "5,7" and "5 7" all yield 5 and 7.
            StringTokenizer tokenizer = new StringTokenizer(articleIds, ", ");
            while (tokenizer.hasMoreTokens()) {
              // A token that is not a number throws NumberFormatException, which ends the scan
              // through the catch block.
              ids.add(Long.valueOf(Long.parseLong(tokenizer.nextToken())));
            }
          }
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return ids;
  }
  
  /**
   * An article is a favourite when its favourite_timestamp is above 0. This rule is shared with
   * isFavourite and hasFavourites.
   */
  public static ArrayList<Long> getFavouriteArticleIds(Context context)
  {
    ArrayList<Long> ids = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(ArticleContract.CONTENT_URI, new String[] { "_id" }, "favourite_timestamp > ?", new String[] { "0" }, null);
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          ids.add(Long.valueOf(cursor.getLong(0)));
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return ids;
  }
  
  /**
   * Returns null when no row exists, when the factory returns null, or on any error. The null
   * projection requests every column, so the factory receives the full row.
   */
  public static Article getArticle(Context context, long id)
  {
    Article article = null;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(ArticleContract.withArticleId(id), null, null, null, null);
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        article = Article.FACTORY.fromCursor(cursor);
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return article;
  }
  
  /**
   * Returns null for a null context, a missing category or any error, including a stored timestamp
   * or hashcode that does not parse.
   */
  public static CategoryInfo getCategoryInfo(Context context, long id)
  {
    if (context == null) {
      return null;
    }
    CategoryInfo info = null;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(CategoryUris.withId(id),
          new String[] { "type", "slug", "last_download_timestamp", "last_refresh_widget_timestamp", "name",
              "last_modified_header", "full_page_last_hashcode" }, null, null, null);
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        // Copies only non-null values; missing numeric columns default to 0 below, and missing
        // string columns are passed on as null.
        Hashtable<String, String> values = new Hashtable<>();
        ArrayIterator columns = new ArrayIterator(cursor.getColumnNames());
        while (columns.hasNext()) {
          String column = (String) columns.next();
          String value = cursor.getString(cursor.getColumnIndex(column));
          if (value != null) {
            values.put(column, value);
          }
        }
        String downloadTimestamp = values.get("last_download_timestamp");
        String refreshWidgetTimestamp = values.get("last_refresh_widget_timestamp");
        String fullPageHashcode = values.get("full_page_last_hashcode");
        // full_page_last_hashcode is parsed with Integer.parseInt, so a stored value outside the
        // int range throws and the method returns null.
        info = new CategoryInfo(id, values.get("slug"), values.get("type"),
            downloadTimestamp != null ? Long.parseLong(downloadTimestamp) : 0L,
            refreshWidgetTimestamp != null ? Long.parseLong(refreshWidgetTimestamp) : 0L,
            fullPageHashcode != null ? Integer.parseInt(fullPageHashcode) : 0, values.get("name"),
            values.get("last_modified_header"));
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return info;
  }
  
  // Group 3 stands for all groups.
  public static ArrayList<MyCategory> getMyCategories(Context context, int group)
  {
    ArrayList<MyCategory> categories = new ArrayList<>();
    Cursor cursor = null;
    try {
      // A category is in the user's list when my_categories_user_position is above 0. For a
      // specific group, it must also have a positive list position and a matching
      // my_categories_group. Results come back ordered by user position.
      String selection = group == 3 ? "my_categories_user_position > ?"
          : "my_categories_user_position > ? AND my_categories_list_position > ? AND my_categories_group = ?";
      String[] selectionArgs = group == 3 ? new String[] { "0" } : new String[] { "0", "0", String.valueOf(group) };
      cursor = context.getContentResolver().query(CategoryUris.CONTENT_URI,
          new String[] { "_id", "slug", "type", "url", "my_categories_user_position", "my_categories_list_position",
              "my_categories_add_timestamp", "name" }, selection, selectionArgs, "my_categories_user_position");
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          long id = cursor.getLong(cursor.getColumnIndex("_id"));
          String slug = cursor.getString(cursor.getColumnIndex("slug"));
          String type = cursor.getString(cursor.getColumnIndex("type"));
          String name = cursor.getString(cursor.getColumnIndex("name"));
          String url = cursor.getString(cursor.getColumnIndex("url"));
          int userPosition = cursor.getInt(cursor.getColumnIndex("my_categories_user_position"));
          int listPosition = cursor.getInt(cursor.getColumnIndex("my_categories_list_position"));
          long addTimestamp = cursor.getLong(cursor.getColumnIndex("my_categories_add_timestamp"));
          // Rows with an id of 0 or less, or with a null or empty name, are skipped. A null slug
          // makes requireNonNull throw, which ends the loop through the catch block, so earlier
          // categories are returned and later ones are lost.
          if (id > 0L && name != null && name.length() > 0) {
            categories.add(new MyCategory(id, name, userPosition, listPosition, Objects.requireNonNull(slug), type, url, addTimestamp));
          }
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return categories;
  }
  
  /**
   * Writes the same timestamp to the local and server favourite columns, then rewrites every home
   * item that lists the article. A timestamp of 0 or less clears the favourite.
   */
  public static void setFavourite(Context context, long articleId, long favouriteTimestamp)
  {
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    try {
      ContentValues values = new ContentValues();
      values.put("favourite_timestamp", Long.valueOf(favouriteTimestamp));
      values.put("server_favourite_timestamp", Long.valueOf(favouriteTimestamp));
      if (db != null) {
        db.update("article", values, "_id = ?", new String[] { String.valueOf(articleId) });
      }
      // This runs outside any transaction with the article update, so a failure here leaves the
      // article row already changed.
      updateHpItemsForArticle(context, articleId, favouriteTimestamp > 0L);
    } catch (Exception e) {
      // Errors go through ErrorReporter.report here rather than a handled ExceptionLog; a missing
      // Crashlytics component still becomes a NullPointerException.
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics != null) {
        CrashlyticsCore core = crashlytics.core;
        ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
        return;
      }
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
  }
  
  /**
   * True when the provider returns at least one row for the id; false when there is no row or on
   * error.
   */
  public static boolean hasArticle(Context context, long id)
  {
    boolean found = false;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(ArticleContract.withArticleId(id), new String[] { "_id" }, null, null, null);
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        found = true;
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      return false;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return found;
  }
  
  /**
   * Applies the favourite rule to a single id. A null context or any error gives false.
   */
  public static boolean isFavourite(Context context, long id)
  {
    boolean favourite = false;
    if (context != null) {
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(ArticleContract.CONTENT_URI, new String[] { "_id" }, "_id = ? AND favourite_timestamp > ?",
            new String[] { String.valueOf(id), "0" }, null);
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
          favourite = true;
        }
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
        return false;
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      return favourite;
    }
    return false;
  }
  
  /**
   * True when any article has a positive favourite_timestamp. A null context or a null resolver
   * leaves the cursor null and gives false.
   */
  public static boolean hasFavourites(Context context)
  {
    boolean found = false;
    Cursor cursor = null;
    try {
      if (context != null) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
          cursor = contentResolver.query(ArticleContract.CONTENT_URI, new String[] { "_id" }, "favourite_timestamp > ?",
              new String[] { "0" }, null);
        }
      }
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        found = true;
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      return false;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return found;
  }
  
  /**
   * Compares the newest notification timestamp with the last-visit time stored in shared
   * preferences, and only a strictly newer timestamp counts. For example, MAX 1500 against a last
   * visit of 1200 gives true, and equal values give false.
   */
  public static boolean hasNewNotifications(Context context)
  {
    boolean hasNew = false;
    if (context != null) {
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(NotificationUris.CONTENT_URI, new String[] { "MAX(timestamp)" }, null, null, null);
        // The preference key is read as spelled and must match whatever writes it. Its default of
        // 0 makes any positive notification timestamp count as new until a visit is stored.
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst() && cursor.getLong(0)
            > context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                .getLong("com.obvizo.jandroid.data.notification_hitory_last_visit", 0L)) {
          hasNew = true;
        }
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
        return false;
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      return hasNew;
    }
    return false;
  }
  
  /**
   * Stamps last_played_tts_timestamp with the current time for one article. A null wrapper does
   * nothing.
   */
  public static void markTtsPlayed(ContextWrapper contextWrapper, long articleId)
  {
    if (contextWrapper != null) {
      SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(contextWrapper);
      SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
      try {
        ContentValues values = new ContentValues();
        values.put("last_played_tts_timestamp", Long.valueOf(System.currentTimeMillis()));
        if (db != null) {
          db.update("article", values, "_id = ?", new String[] { String.valueOf(articleId) });
        }
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics != null) {
          CrashlyticsCore core = crashlytics.core;
          ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
          return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
    }
  }
  
  /**
   * Rewrites the favourite flag inside the stored JSON of every hp_items row whose article_ids
   * list contains the article. A null db leaves the cursor null, so nothing happens.
   */
  public static void updateHpItemsForArticle(Context context, long articleId, boolean favourite)
  {
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    Cursor cursor = null;
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    try {
      // article_ids is stored as a ", " separated list
      String pattern = "%, " + articleId + ", %";
      // Because both ends of the list are wrapped in separators, the first and last ids can match
      // too. An id of 4 does not match inside "42", because the separators must surround the whole
      // id.
      if (db != null) {
        // The article id is matched inside the stored list text wrapped in separators; id 42 uses
        // the pattern "%, 42, %".
        cursor = db.query("hp_items", null, "(', ' || article_ids || ', ') LIKE ?", new String[] { pattern }, null, null, null);
      }
      if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          // The factory parses the row into an item; rows it cannot parse come back null and are
          // skipped.
          HpItem hpItem = HpItem.FACTORY.fromCursor(cursor);
          long categoryId = cursor.getLong(cursor.getColumnIndex("new_category_id"));
          if (hpItem != null) {
            hpItem.setFavourite(articleId, favourite);
            if (db != null) {
              ContentValues values = new ContentValues();
              // The whole item is re-serialised with Gson and written back to its own row by id.
              values.put("json_data", AppConfig.gson.toJson(hpItem));
              db.update("hp_items", values, "_id = ?", new String[] { String.valueOf(hpItem.getId()) });
            }
            // Only rows of category 3111696 send a notification here, once for each matching row
            // in that category.
            if (categoryId == 3111696L) {
              context.getContentResolver().notifyChange(ArticleUris.withCategoryId(categoryId), null);
            }
          }
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
  
  /**
   * Changes only the server-side favourite column: it is set to the current time when favourite is
   * true and 0 otherwise. favourite_timestamp and hp_items are left untouched.
   */
  public static void setServerFavourite(Context context, long articleId, boolean favourite)
  {
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    try {
      ContentValues values = new ContentValues();
      values.put("server_favourite_timestamp", Long.valueOf(favourite ? System.currentTimeMillis() : 0L));
      if (db != null) {
        db.update("article", values, "_id = ?", new String[] { String.valueOf(articleId) });
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics != null) {
        CrashlyticsCore core = crashlytics.core;
        ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
        return;
      }
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
  }
  
  /**
   * Writes the proof-read timestamp to both the local and server columns, plus the scroll
   * position, for readState's article. A null readState throws inside the try block and is
   * reported.
   */
  public static void saveReadState(Context context, ReadState readState)
  {
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    try {
      ContentValues values = new ContentValues();
      values.put("proof_read_timestamp", Long.valueOf(readState.getProofReadTimestamp()));
      values.put("server_proof_read_timestamp", Long.valueOf(readState.getProofReadTimestamp()));
      values.put("scroll_read_position", Integer.valueOf(readState.getScrollPosition()));
      if (db != null) {
        db.update("article", values, "_id = ?", new String[] { String.valueOf(readState.getArticleId()) });
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics != null) {
        CrashlyticsCore core = crashlytics.core;
        ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
        return;
      }
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
  }
  
  // Stores the articles while keeping the user state already cached for them; returns the ids of articles already accessed.
  public static ArrayList<Long> syncArticles(Context context, ArrayList<Article> articles, long defaultFavouriteTimestamp, long defaultProofReadTimestamp, int defaultScrollPosition)
  {
    ArrayList<Long> accessedIds = new ArrayList<>();
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    // A null article list or a missing database returns an empty list and writes nothing.
    if (articles != null && db != null) {
      long now = System.currentTimeMillis();
      ArrayList<ContentValues> rows = new ArrayList<>();
      int size = articles.size();
      for (int index = 0; index < size; index++) {
        Article article = articles.get(index);
        // Values kept for whatever could not be read from the cached row
        long favouriteTimestamp = defaultFavouriteTimestamp;
        long serverFavouriteTimestamp = defaultFavouriteTimestamp;
        long lastAccessTimestamp = 0L;
        long lastPlayedTtsTimestamp = 0L;
        long proofReadTimestamp = defaultProofReadTimestamp;
        long serverProofReadTimestamp = defaultProofReadTimestamp;
        int scrollReadPosition = defaultScrollPosition;
        int ttsPosition = 0;
        Cursor cursor = null;
        try {
          // One provider query per article, all made before the write transaction opens.
          cursor = context.getContentResolver().query(ArticleContract.withArticleId(article.getId()),
              new String[] { "last_access_timestamp", "favourite_timestamp", "server_favourite_timestamp",
                  "proof_read_timestamp", "server_proof_read_timestamp", "last_played_tts_timestamp",
                  "user_listen_tts_position", "scroll_read_position" }, null, null, null);
          // The defaults survive only when the article has no cached row. Once a row is found,
          // each column holding null becomes 0, not the default.
          if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            Hashtable<String, String> values = new Hashtable<>();
            ArrayIterator columns = new ArrayIterator(cursor.getColumnNames());
            while (columns.hasNext()) {
              String column = (String) columns.next();
              String value = cursor.getString(cursor.getColumnIndex(column));
              if (value != null) {
                values.put(column, value);
              }
            }
            // Fields are parsed in order, so a value that does not parse jumps to the catch block
            // with the earlier fields updated and the later ones still at their defaults. For
            // example, if server_favourite_timestamp fails, favouriteTimestamp keeps the cached
            // value while every field after it keeps its default.
            String value = values.get("favourite_timestamp");
            favouriteTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("server_favourite_timestamp");
            serverFavouriteTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("last_access_timestamp");
            lastAccessTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("last_played_tts_timestamp");
            lastPlayedTtsTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("proof_read_timestamp");
            proofReadTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("server_proof_read_timestamp");
            serverProofReadTimestamp = value != null ? Long.parseLong(value) : 0L;
            value = values.get("scroll_read_position");
            scrollReadPosition = value != null ? Integer.parseInt(value) : 0;
            value = values.get("user_listen_tts_position");
            ttsPosition = value != null ? Integer.parseInt(value) : 0;
          }
        } catch (Exception e) {
          CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
          if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
          }
          CrashlyticsCore core = crashlytics.core;
          ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
        // The article's favourite flag follows the resolved timestamp, so the object agrees with
        // favourite_timestamp.
        article.setFavourite(favouriteTimestamp > 0L);
        rows.add(article.toContentValues(favouriteTimestamp, serverFavouriteTimestamp, lastAccessTimestamp, now,
            proofReadTimestamp, serverProofReadTimestamp, scrollReadPosition, lastPlayedTtsTimestamp, ttsPosition));
        // An article counts as accessed only when its cached last_access_timestamp is positive, so
        // an article with no cached row never does.
        if (lastAccessTimestamp > 0L) {
          accessedIds.add(Long.valueOf(article.getId()));
        }
      }
      try {
        db.beginTransaction();
        for (ContentValues row : rows) {
          // CONFLICT_REPLACE deletes any existing row with the same key and inserts the new one.
          // This is why the cached user state was read first and copied into each row.
          db.insertWithOnConflict("article", "_id", row, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Only a single-article sync notifies the article URI; a batch sends no article
        // notification here, and refreshHomeItems notifies its category URI afterwards.
        if (articles.size() == 1) {
          context.getContentResolver().notifyChange(ArticleContract.withArticleId(articles.get(0).getId()), null);
        }
        db.setTransactionSuccessful();
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      } finally {
        db.endTransaction();
      }
    }
    return accessedIds;
  }
  
  /**
   * No exception is caught here; a null hpItems list throws. The accessed ids from the sync and
   * the current favourite ids are handed to every item row.
   */
  public static void refreshHomeItems(Context context, ArrayList<Article> articles, ArrayList<HpItem> hpItems, long categoryId, boolean replace, boolean promoteHeadline)
  {
    // The zero defaults mean an article with no cached row starts unfavourited, unread and at
    // scroll position 0.
    ArrayList<Long> accessedIds = syncArticles(context, articles, 0L, 0L, 0);
    // On a full replace, a first item of type DEFAULT is promoted to HEADLINE, except in
    // categories 3111710 and 3111712. The change is made on the caller's list object.
    if (!hpItems.isEmpty() && replace && promoteHeadline && hpItems.get(0).getType() == HpItemType.DEFAULT) {
      if (categoryId != 3111710L && categoryId != 3111712L) {
        hpItems.get(0).setType(HpItemType.HEADLINE);
      }
    }
    insertHomeItems(context, hpItems, categoryId, replace, accessedIds, getFavouriteArticleIds(context));
    // The notification is sent after insertHomeItems has ended its transaction.
    context.getContentResolver().notifyChange(ArticleUris.withCategoryId(categoryId), null);
  }
  
  /**
   * In replace mode, rows are numbered from 1 and the category's older rows are deleted. In append
   * mode, numbering continues after the current maximum position, and items whose article already
   * appears in the category are skipped. A null db does nothing.
   */
  public static void insertHomeItems(Context context, ArrayList<HpItem> hpItems, long categoryId, boolean replace, ArrayList<Long> accessedIds, ArrayList<Long> favouriteIds)
  {
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    Cursor cursor = null;
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    if (db != null) {
      long now = System.currentTimeMillis();
      ArrayList<Long> existingIds = new ArrayList<>();
      int position = 1;
      if (!replace) {
        // Appended items go after the current last position
        int maxPosition;
        try {
          cursor = context.getContentResolver().query(ArticleUris.withCategoryId(categoryId), new String[] { "MAX(position)" }, null, null, null);
          // If the maximum is 12, the first appended item gets position 13. If the query fails,
          // maxPosition becomes 0 and numbering restarts at 1.
          maxPosition = cursor != null && !cursor.isClosed() && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
          CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
          if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
          }
          CrashlyticsCore core = crashlytics.core;
          ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
          maxPosition = 0;
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
        position = 1 + maxPosition;
        // For category 3111704, no existing ids are loaded, so appended items there are never
        // skipped as duplicates.
        if (categoryId != 3111704L && categoryId != 3111704L) {
          existingIds.addAll(getCategoryArticleIds(context, categoryId));
        }
      }
      try {
        db.beginTransaction();
        int size = hpItems.size();
        for (int index = 0; index < size; index++) {
          HpItem hpItem = hpItems.get(index);
          // Items without an article are always inserted. Duplicates are checked only against ids
          // that were in the category before this call, so two items in one batch with the same
          // article are both inserted.
          if (hpItem.getArticle() != null && existingIds.contains(hpItem.getArticle().getId())) {
            continue;
          }
          db.insert("hp_items", null, hpItem.toContentValues(categoryId, now, position, accessedIds, favouriteIds));
          // Position advances only for inserted items, so skipped duplicates leave no gaps.
          position++;
        }
        // As with the reading history, rows of this category not stamped with this call's now are
        // removed after the new ones are written.
        if (replace) {
          db.delete("hp_items", "update_timestamp != ? AND new_category_id = ?",
              new String[] { String.valueOf(now), String.valueOf(categoryId) });
        }
        db.setTransactionSuccessful();
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
      } finally {
        db.endTransaction();
      }
    }
  }
  
  // Group 3 stands for all groups.
  public static void updateCategoryPositions(Context context, ArrayList<MyCategorySelected> positions, int group)
  {
    // One ContentValues is reused: it first zeroes the positions, then each loop pass overwrites
    // both keys with that category's order and timestamp.
    Integer zero = 0;
    SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
    SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
    try {
      ContentValues values = new ContentValues();
      values.put("my_categories_user_position", zero);
      values.put("my_categories_add_timestamp", zero);
      // With group 3, the null selection resets every row of new_category; otherwise only rows of
      // the given my_categories_group are reset. Any category missing from positions stays at user
      // position 0 and drops out of getMyCategories.
      String resetSelection = group == 3 ? null : "my_categories_group = ?";
      String[] resetArgs = group == 3 ? null : new String[] { String.valueOf(group) };
      if (db != null) {
        db.update("new_category", values, resetSelection, resetArgs);
      }
      String slugSelection = group == 3 ? "slug = ?" : "slug = ? AND my_categories_group = ?";
      int size = positions.size();
      for (int index = 0; index < size; index++) {
        MyCategorySelected position = positions.get(index);
        // A value of -1 means no specific row was chosen, so the update below falls back to
        // matching by slug, which can change several rows.
        int categoryId = -1;
        if (group == 3) {
          // When several categories share the slug, prefer a geozone, topic or tag one
          HashMap<Integer, String> types = new HashMap<>();
          Cursor cursor = null;
          try {
            if (db != null) {
              cursor = db.query("new_category", new String[] { "_id", "type" }, "slug= ?", new String[] { position.getSlug() }, null, null, null);
            }
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
              while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String type = cursor.getString(1);
                if (id > 0 && type != null && type.length() > 0) {
                  types.put(id, type);
                }
                cursor.moveToNext();
              }
            }
            // The preferred type is looked for only when more than one typed row shares the slug.
            // HashMap iteration order is unspecified, so when two rows of preferred types share a
            // slug, which one wins is not fixed.
            if (types.size() > 1) {
              for (Integer key : types.keySet()) {
                String type = types.get(key);
                // Intrinsics.areEqual is the Kotlin runtime's null-tolerant equality check.
                if (kotlin.jvm.internal.Intrinsics.areEqual(type, "geozone") || kotlin.jvm.internal.Intrinsics.areEqual(type, "topic") || kotlin.jvm.internal.Intrinsics.areEqual(type, "tag")) {
                  categoryId = key;
                  break;
                }
              }
            }
          } catch (Exception e) {
            // A failed lookup is reported, and this category still gets the slug-based update
            // below.
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
            if (crashlytics == null) {
              throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashlyticsCore core = crashlytics.core;
            ((ErrorHandler) core.errors.handler).handle(new ExceptionLog(core, e));
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }
        values.put("my_categories_user_position", Integer.valueOf(position.getOrder()));
        values.put("my_categories_add_timestamp", Long.valueOf(position.getTimestamp()));
        String[] slugArgs = group == 3 ? new String[] { position.getSlug() }
            : new String[] { position.getSlug(), String.valueOf(group) };
        // A chosen id updates just that row; otherwise every row with the slug, within the group
        // if one was given, gets the same order and timestamp.
        if (categoryId > 0) {
          if (db != null) {
            db.update("new_category", values, "_id = ?", new String[] { String.valueOf(categoryId) });
          }
        } else if (db != null) {
          db.update("new_category", values, slugSelection, slugArgs);
        }
      }
    } catch (Exception e) {
      CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      CrashlyticsCore core = crashlytics.core;
      ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
    }
  }
  
  /**
   * Applies the given column values to one category. Empty values or a null context do nothing,
   * and a null values object throws before the try block.
   */
  public static void updateCategory(Context context, ContentValues values, long categoryId)
  {
    if (values.size() > 0 && context != null) {
      SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getOpenHelper(context);
      SQLiteDatabase db = helper != null ? helper.getWritableDatabase() : null;
      try {
        if (db != null) {
          db.update("new_category", values, "_id = ?", new String[] { String.valueOf(categoryId) });
        }
        // A non-null name among the values sends a local category.name.changed broadcast after the
        // update; this still happens when db was null.
        if (values.get("name") != null) {
          LocalBroadcastManager broadcastHelper = BroadcastHelper.getInstance(context);
          Intent intent = new Intent();
          intent.setAction("category.name.changed");
          broadcastHelper.sendBroadcast(intent);
        }
      } catch (Exception e) {
        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().getComponent(CrashlyticsComponent.class);
        if (crashlytics != null) {
          CrashlyticsCore core = crashlytics.core;
          ErrorReporter.report(core, e, (ErrorHandler) core.errors.handler);
          return;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
    }
  }
}
