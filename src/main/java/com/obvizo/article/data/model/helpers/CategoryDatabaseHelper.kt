/*
 * Groups one category's download bookkeeping values, including its path, time, hash and header.
 */
package com.obvizo.article.data.model.helpers

class CategoryDatabaseHelper(
    val downloadPath: String?,
    val lastDownloadTime: Long,
    val lastHashCode: Int,
    val name: String?,
    val lastModifiedHeader: String?)
