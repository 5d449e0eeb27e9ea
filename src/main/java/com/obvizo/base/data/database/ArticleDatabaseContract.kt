/*
 * Defines the table names, column names, content URIs and MIME types for four tables served under
 * one content authority: categories, articles, hp_items and notifications. Each entry object pairs
 * a TABLE_NAME with a CREATE_UPDATE_TABLE array that lists every column with its SQLite type and
 * constraints. Each entry's CONTENT_URI is BASE_CONTENT_URI plus one path segment. The helper
 * functions build per-row or per-category URIs and read ids back out of them by segment index, so
 * the builders and parsers must keep the same segment layout.
 */
package com.obvizo.base.data.database

import android.content.ContentUris
import android.net.Uri
import android.provider.BaseColumns

object ArticleDatabaseContract {

    /**
     * Every URI and MIME type string below is built from this value, so changing it changes all of
     * them at once.
     */
    const val CONTENT_AUTHORITY = "com.obvizo.jandroid"
    val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")

    const val PATH_CATEGORY = "category"
    const val PATH_ARTICLE = "article"
    const val PATH_HP_ITEM = "hp_items"
    const val PATH_NOTIFICATION = "notification"

    object CategoryEntry {

        const val TABLE_NAME = "category"

        const val COLUMN_SLUG = "slug"
        const val COLUMN_NAME = "name"
        const val COLUMN_POSITION = "position"
        const val COLUMN_CHILD_POSITION = "child_position"
        const val COLUMN_COUNTRY_POSITION = "country_position"
        const val COLUMN_TYPE = "type"
        const val COLUMN_LAST_MODIFIED_HEADER = "last_modified_header"

        const val COLUMN_FULL_PAGE_LAST_HASHCODE = "full_page_last_hashcode"

        const val COLUMN_PARENT_ID = "parent_id"

        const val COLUMN_DOWNLOAD_PATH = "download_path"
        const val COLUMN_IS_NOT_REMOVABLE = "is_not_removable"
        const val COLUMN_IS_MENU = "is_menu"

        const val COLUMN_HAS_CHILDREN = "has_children"

        const val COLUMN_MY_CATEGORIES_GROUP = "my_categories_group"
        const val COLUMN_MY_CATEGORIES_LIST_POSITION = "my_categories_list_position"
        const val COLUMN_MY_CATEGORIES_USER_POSITION = "my_categories_user_position"
        const val COLUMN_MY_CATEGORIES_ADD_TIMESTAMP = "my_categories_add_timestamp"

        const val COLUMN_UPDATE_TIMESTAMP = "update_timestamp"

        const val COLUMN_LAST_DOWNLOAD_TIMESTAMP = "last_download_timestamp"

        const val _ID = BaseColumns._ID

        /**
         * Each inner array holds a column name followed by its SQLite type and constraint text.
         * _ID is not listed here. Every NOT NULL column also has a DEFAULT, so an insert that
         * leaves it out still succeeds.
         */
        val CREATE_UPDATE_TABLE: Array<Array<String>> = arrayOf(
            arrayOf(COLUMN_NAME, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_CHILD_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_COUNTRY_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_TYPE, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_SLUG, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_LAST_MODIFIED_HEADER, "TEXT"),
            arrayOf(COLUMN_PARENT_ID, "TEXT"),
            arrayOf(COLUMN_DOWNLOAD_PATH, "TEXT"),
            arrayOf(COLUMN_IS_MENU, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_MY_CATEGORIES_GROUP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_MY_CATEGORIES_LIST_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_MY_CATEGORIES_USER_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_MY_CATEGORIES_ADD_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_HAS_CHILDREN, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_IS_NOT_REMOVABLE, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_UPDATE_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_LAST_DOWNLOAD_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_FULL_PAGE_LAST_HASHCODE, "INTEGER NOT NULL DEFAULT 0")
        )

        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY).build()
        /**
         * The standard Android MIME prefixes: vnd.android.cursor.dir describes a multi-row result
         * and vnd.android.cursor.item describes a single row.
         */
        const val CONTENT_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/$PATH_CATEGORY"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/$PATH_CATEGORY"

        fun buildCategoryUri(id: String): Uri {
            return CONTENT_URI.buildUpon().appendPath(id).build()
        }

        fun getCategoryFromUri(uri: Uri): String {
            // For a URI built by buildCategoryUri the segments are ["category", "news"], so index
            // 1 holds the id. A URI with only the table segment throws IndexOutOfBoundsException.
            return uri.pathSegments[1]
        }
    }

    object ArticleEntry {

        const val TABLE_NAME = "article"

        const val COLUMN_TITLE = "title"
        const val COLUMN_SUBTITLE = "subtitle"

        const val COLUMN_CREATED_TIMESTAMP = "created_timestamp"
        const val COLUMN_UPDATE_TIMESTAMP = "update_timestamp"
        const val COLUMN_FAVOURITE_TIMESTAMP = "favourite_timestamp"
        const val COLUMN_SERVER_FAVOURITE_TIMESTAMP = "server_favourite_timestamp"
        const val COLUMN_PROOF_READ_TIMESTAMP = "proof_read_timestamp"
        const val COLUMN_SERVER_PROOF_READ_TIMESTAMP = "server_proof_read_timestamp"
        const val COLUMN_SCROLL_READ_POSITION = "scroll_read_position"
        const val COLUMN_LAST_ACCESS_TIMESTAMP = "last_access_timestamp"

        const val COLUMN_JSON_DATA = "json_data"

        const val _ID = BaseColumns._ID

        /**
         * Unlike the title, the subtitle is nullable. Every timestamp column defaults to 0, so a 0
         * value also stands for an unset timestamp.
         */
        val CREATE_UPDATE_TABLE: Array<Array<String>> = arrayOf(
            arrayOf(COLUMN_TITLE, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_SUBTITLE, "TEXT DEFAULT ''"),
            arrayOf(COLUMN_CREATED_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_FAVOURITE_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_SERVER_FAVOURITE_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_PROOF_READ_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_SERVER_PROOF_READ_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_SCROLL_READ_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_LAST_ACCESS_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_UPDATE_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_JSON_DATA, "TEXT NOT NULL DEFAULT ''")
        )

        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ARTICLE).build()
        const val CONTENT_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/$PATH_ARTICLE"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/$PATH_ARTICLE"

        fun buildArticleUri(id: Long): Uri {
            return ContentUris.withAppendedId(CONTENT_URI, id)
        }

    }

    object HpItemEntry {

        const val TABLE_NAME = "hp_items"

        const val COLUMN_POSITION = "position"
        const val COLUMN_CATEGORY_ID = "category_id"
        const val COLUMN_UPDATE_TIMESTAMP = "update_timestamp"
        const val COLUMN_ARTICLE_IDS = "article_ids"
        const val COLUMN_JSON_DATA = "json_data"

        const val _ID = BaseColumns._ID

        /**
         * The article_ids and json_data columns are plain text that defaults to an empty string.
         * Any structure inside them is not enforced by the schema.
         */
        val CREATE_UPDATE_TABLE: Array<Array<String>> = arrayOf(
            arrayOf(COLUMN_POSITION, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_CATEGORY_ID, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_UPDATE_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0"),
            arrayOf(COLUMN_ARTICLE_IDS, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_JSON_DATA, "TEXT NOT NULL DEFAULT ''")
        )

        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_HP_ITEM).build()
        const val CONTENT_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/$PATH_HP_ITEM"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/$PATH_HP_ITEM"

        fun buildHpItemUri(id: Long): Uri {
            return ContentUris.withAppendedId(CONTENT_URI, id)
        }

        fun buildHpItemCategory(categoryId: String): Uri {
            return CONTENT_URI.buildUpon().appendPath("category").appendPath(categoryId).build()
        }

        fun getCategoryFromUri(uri: Uri): String {
            // The segments are ["hp_items", "category", "sport"], so index 2 holds the category
            // id. This only works for URIs from buildHpItemCategory. A buildHpItemUri URI has two
            // segments, so passing one here throws IndexOutOfBoundsException.
            return uri.pathSegments[2]
        }
    }

    object NotificationEntry {

        const val TABLE_NAME = "notification"

        const val COLUMN_TITLE = "title"
        const val COLUMN_BODY = "body"
        const val COLUMN_IMAGE_URL = "image_url"

        /**
         * This is stored as a NOT NULL text column in CREATE_UPDATE_TABLE, even though it lacks
         * the COLUMN_ prefix.
         */
        const val NOTIFICATION_ID = "notification_id"
        const val COLUMN_TIMESTAMP = "timestamp"

        const val COLUMN_DEEPLINK = "deeplink"

        /**
         * Title, body and image URL are nullable text, while the notification id and the timestamp
         * are NOT NULL.
         */
        val CREATE_UPDATE_TABLE: Array<Array<String>> = arrayOf(
            arrayOf(COLUMN_TITLE, "TEXT DEFAULT ''"),
            arrayOf(NOTIFICATION_ID, "TEXT NOT NULL DEFAULT ''"),
            arrayOf(COLUMN_BODY, "TEXT DEFAULT ''"),
            arrayOf(COLUMN_IMAGE_URL, "TEXT DEFAULT ''"),
            arrayOf(COLUMN_TIMESTAMP, "INTEGER NOT NULL DEFAULT 0")
        )

        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTIFICATION).build()
        const val CONTENT_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/$PATH_NOTIFICATION"
        const val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/$CONTENT_AUTHORITY/$PATH_NOTIFICATION"
    }
}
