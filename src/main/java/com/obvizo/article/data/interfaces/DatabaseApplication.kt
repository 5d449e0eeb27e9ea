package com.obvizo.article.data.interfaces

import com.obvizo.article.data.database.ArticleDatabaseHelper

/**
 * An Application that owns the article database: its helper and the database file's size in bytes.
 */
interface DatabaseApplication {
    val database: ArticleDatabaseHelper
    val databaseSize: Long
}
