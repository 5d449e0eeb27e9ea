/*
 * Holds nullable texts and bullet points for a subscription restriction; data class equality
 * covers all six fields.
 */
package com.obvizo.base.data.model

data class SubscriptionRestrictionData(
    val title: String?,
    val subscribe: String?,
    val info: String?,
    val loginInfo: String?,
    val loginConnect: String?,
    val points: List<String>?
)
