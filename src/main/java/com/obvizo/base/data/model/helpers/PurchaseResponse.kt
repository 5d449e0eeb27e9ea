/*
 * Server reply to a purchase; every field except status may be null.
 */
package com.obvizo.base.data.model.helpers

data class PurchaseResponse(val status: Int,
                            val desc: String?,
                            val uuid: String?,
                            val firebaseSubscribed: Boolean?,
                             val email: String?)
