/*
 * User fields that a purchase request can carry; only uuid is non-null.
 */
package com.obvizo.base.data.model.helpers

data class SimplifiedUserHelper(
    val uuid: String,
    val email: String?,
    val password: String?,
    val lang: String?,
    val firstname: String?,
    val lastname: String?,
)
