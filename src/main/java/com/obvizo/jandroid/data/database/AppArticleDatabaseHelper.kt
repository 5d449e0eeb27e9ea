/*
 * Provides the article database named "articles.db" on top of ArticleDatabaseHelper. It fills the
 * category table with the HardcodedCategories rows and migrates that table across schema versions.
 * insertBaseCategories seeds the rows, and onUpgradeDatabase patches databases created before
 * versions 14 and 15. The companion reports the file size and creates helpers.
 */
package com.obvizo.jandroid.data.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.obvizo.article.data.database.ArticleDatabaseHelper
import com.obvizo.base.utils.UtilsBase
import com.obvizo.jandroid.Commons
import com.obvizo.jandroid.data.model.enums.HardcodedCategories

class AppArticleDatabaseHelper private constructor(context: Context) :
    ArticleDatabaseHelper(context, DATABASE_RELEASE_NAME) {

    /**
     * All rows go in one transaction, and endTransaction in finally commits only when
     * setTransactionSuccessful was reached, so an exception rolls back every row inserted so far.
     */
    override fun insertBaseCategories(sqLiteDatabase: SQLiteDatabase?) {
        sqLiteDatabase?.beginTransaction()

        try {
            for (predefinedCategory in HardcodedCategories.values()) {
                // Rows go in enum declaration order; insert reports a failing row by returning -1
                // instead of throwing, so such a row does not undo the others.
                sqLiteDatabase?.insert(
                    "category",
                    null,
                    predefinedCategory.contentValues
                )
            }

            sqLiteDatabase?.setTransactionSuccessful()

        } catch (exception: Exception) {
            UtilsBase.handleException(exception)
        } finally {
            sqLiteDatabase?.endTransaction()
        }
    }

    override fun onUpgradeDatabase(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

        // Renames the existing favourite row to the current FAVOURITE_CATEGORY_NAME; the update
        // matches on _id, so other rows are untouched.
        if ((oldVersion < 14)) {
            val contentValues = ContentValues()
            contentValues.put("name", Commons.FAVOURITE_CATEGORY_NAME)
            try {
                sqLiteDatabase?.update(
                    "category",
                    contentValues,
                    "_id = ?",
                    arrayOf("favourite")
                )
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }

        // The steps are checked separately, so upgrading from 12 runs both the rename and this
        // insert. Each step has its own try, so one failing step does not skip the next.
        if (oldVersion < 15) {
            try {
                sqLiteDatabase?.insert(
                    "category",
                    null,
                    HardcodedCategories.LAST_READ_ARTICLES.contentValues
                )
            } catch (e: Exception) {
                UtilsBase.handleException(e)
            }
        }

    }

    companion object {

        private const val DATABASE_RELEASE_NAME = "articles.db"

        /**
         * File.length gives 0 for a missing file, and a null context also gives 0.
         */
        fun getDatabaseSize(context: Context?): Long = (context?.getDatabasePath(DATABASE_RELEASE_NAME)?.length() ?: 0L)

        /**
         * Builds a new helper on every call.
         */
        @Synchronized
        fun getInstance(context: Context): ArticleDatabaseHelper {
            return AppArticleDatabaseHelper(context)
        }
    }

}
