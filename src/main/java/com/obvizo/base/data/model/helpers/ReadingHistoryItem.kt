/*
 * A read item's id, its progress and the time it was read.
 */
package com.obvizo.base.data.model.helpers

data class ReadingHistoryItem(
    val id: Long,
    val progress: Int,
    val timestamp: Long,
)
