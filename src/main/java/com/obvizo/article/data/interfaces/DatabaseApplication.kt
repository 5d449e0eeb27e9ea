package com.obvizo.article.data.interfaces

import tech.talvodor.core.CacheDatabaseHelper

/**
 * An Application that owns the article database: its helper and the database file's size in bytes.
 */
interface DatabaseApplication {
    val database: CacheDatabaseHelper
    val databaseSize: Long
}
