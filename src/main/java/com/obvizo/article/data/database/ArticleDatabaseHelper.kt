/*
 * Opens and migrates the local SQLite store with the category, article, hp_items and notification
 * tables, while subclasses seed categories and add their own migrations. Fresh installs and
 * downgrades rebuild every table from the column lists in ArticleDatabaseContract. Upgrades
 * instead try to add each listed column to the existing tables, then call the subclass hook. The
 * companion keeps one shared helper taken from the application object and reads single articles
 * through the content resolver.
 */
package com.obvizo.article.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.obvizo.article.data.interfaces.DatabaseApplication
import com.obvizo.article.data.model.Article
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.utils.UtilsBase

/**
 * The version constant is handed to SQLiteOpenHelper, which picks onUpgrade or onDowngrade when
 * the stored version differs.
 */
abstract class ArticleDatabaseHelper(context: Context, name: String) : SQLiteOpenHelper(
    context,
    name,
    null,
    DATABASE_VERSION
) {
    /**
     * The tables must exist before insertBaseCategories writes to them. Each create step drops its
     * table first, so running this on an existing database wipes its rows.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase?) {
        createCategories(sqLiteDatabase)
        createArticles(sqLiteDatabase)
        createHpItems(sqLiteDatabase)
        createNotification(sqLiteDatabase)
        insertBaseCategories(sqLiteDatabase)
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Databases older than version 15 get the notification table rebuilt, and any rows in it
        // are lost. Newer ones keep the table and only gain columns below.
        if (oldVersion < 15) createNotification(
            sqLiteDatabase
        )
        // Runs before the subclass hook, so onUpgradeDatabase sees tables after every contract
        // column has been tried.
        upgradeTables(sqLiteDatabase)
        onUpgradeDatabase(sqLiteDatabase, oldVersion, newVersion)
    }

    /**
     * SQLiteOpenHelper throws on downgrade by default. Calling onCreate instead rebuilds all four
     * tables and reseeds categories, which discards stored data.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    abstract fun insertBaseCategories(sqLiteDatabase: SQLiteDatabase?)
    abstract fun onUpgradeDatabase(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int)

    /**
     * Appends the contract's name/type pairs after a fixed text _id key. For example, pairs
     * {title, TEXT} and {rank, INTEGER} give "CREATE TABLE category (_id TEXT PRIMARY KEY, title
     * TEXT, rank INTEGER );". A null database skips both statements, and SQL errors go to
     * UtilsBase.handleException rather than stopping onCreate.
     */
    private fun createCategories(sqLiteDatabase: SQLiteDatabase?) {
        try {
            sqLiteDatabase?.execSQL("DROP TABLE IF EXISTS category")
            val sb = StringBuilder()
            sb.append("CREATE TABLE category (_id TEXT PRIMARY KEY")
            for (i in ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE.indices) {
                sb.append(", ")
                    .append(ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE[i][0])
                    .append(" ").append(ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE[i][1])
            }
            sb.append(" );")
            sqLiteDatabase?.execSQL(sb.toString())
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Same pattern, keyed by an integer _id that Article.getContentValues fills with the article
     * id.
     */
    private fun createArticles(sqLiteDatabase: SQLiteDatabase?) {
        try {
            sqLiteDatabase?.execSQL("DROP TABLE IF EXISTS article")
            val sb = StringBuilder()
            sb.append("CREATE TABLE article (_id INTEGER PRIMARY KEY")
            for (i in ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE.indices) {
                sb.append(", ")
                    .append(ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE[i][0])
                    .append(" ")
                    .append(ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE[i][1])
            }
            sb.append(" );")
            sqLiteDatabase?.execSQL(sb.toString())
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * AUTOINCREMENT makes SQLite never reuse ids of deleted rows.
     */
    private fun createHpItems(sqLiteDatabase: SQLiteDatabase?) {
        try {
            sqLiteDatabase?.execSQL("DROP TABLE IF EXISTS hp_items")
            val sb = StringBuilder()
            sb.append("CREATE TABLE hp_items (_id INTEGER PRIMARY KEY AUTOINCREMENT")
            for (i in ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE.indices) {
                sb.append(", ")
                    .append(ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE[i][0])
                    .append(" ").append(ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE[i][1])
            }
            sb.append(" );")
            sqLiteDatabase?.execSQL(sb.toString())
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Keyed by deeplink, so a second row with the same deeplink conflicts.
     */
    private fun createNotification(sqLiteDatabase: SQLiteDatabase?) {
        try {
            sqLiteDatabase?.execSQL("DROP TABLE IF EXISTS notification")
            val sb = StringBuilder()
            sb.append("CREATE TABLE notification (deeplink TEXT PRIMARY KEY")
            for (i in ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE.indices) {
                sb.append(", ")
                    .append(ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE[i][0])
                    .append(" ").append(ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE[i][1])
            }
            sb.append(" );")
            sqLiteDatabase?.execSQL(sb.toString())
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }

    /**
     * Each ALTER has its own try block. A column that already exists makes SQLite throw, and
     * catching each one separately lets the remaining columns still be added.
     */
    private fun upgradeTables(sqLiteDatabase: SQLiteDatabase?) {
        for (i in ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE.indices) {
            try {
                sqLiteDatabase?.execSQL("ALTER TABLE article ADD COLUMN " + ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE[i][0] + " " + ArticleDatabaseContract.ArticleEntry.CREATE_UPDATE_TABLE[i][1] + ";")
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }
        for (i in ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE.indices) {
            try {
                sqLiteDatabase?.execSQL("ALTER TABLE category ADD COLUMN " + ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE[i][0] + " " + ArticleDatabaseContract.CategoryEntry.CREATE_UPDATE_TABLE[i][1] + ";")
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }
        for (i in ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE.indices) {
            try {
                sqLiteDatabase?.execSQL("ALTER TABLE hp_items ADD COLUMN " + ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE[i][0] + " " + ArticleDatabaseContract.HpItemEntry.CREATE_UPDATE_TABLE[i][1] + ";")
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }
        for (i in ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE.indices) {
            try {
                sqLiteDatabase?.execSQL("ALTER TABLE notification ADD COLUMN " + ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE[i][0] + " " + ArticleDatabaseContract.NotificationEntry.CREATE_UPDATE_TABLE[i][1] + ";")
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }
    }

    companion object {
        var instance: ArticleDatabaseHelper? = null

        /**
         * Synchronized so concurrent first calls share one assignment. A null context or an
         * application that isn't a DatabaseApplication returns the current value, possibly null,
         * and a later call can still fill it.
         */
        @Synchronized
        fun getInstance(context: Context?): ArticleDatabaseHelper? {
            if (instance == null && context != null) {
                if (context.applicationContext is DatabaseApplication) {
                    instance = (context.applicationContext as DatabaseApplication).database
                }
            }
            return instance
        }

        /**
         * Only the first row is mapped. A null context, no row, no json_data, or any exception
         * (such as a non-numeric timestamp thrown by Article.newInstance) yields null. The finally
         * block closes the cursor in every case.
         */
        fun getArticleById(context: Context?, articleId: Long): Article? {
            var article: Article? = null
            var cursor: Cursor? = null
            if (context != null) {
                try {
                    cursor = context.contentResolver.query(
                        ArticleDatabaseContract.ArticleEntry.buildArticleUri(articleId),
                        null, null, null, null
                    )
                    if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
                        article = Article.newInstance(cursor)
                    }
                } catch (e: Exception) {
                    // a failed lookup leaves the article null
                } finally {
                    if (cursor != null)
                        cursor.close()
                }
            }
            return article
        }

        /**
         * Raising this runs onUpgrade on existing installs, and lowering it runs onDowngrade.
         */
        const val DATABASE_VERSION = 17
    }
}
