/*
 * Exposes the monthly subscription price as an optional string.
 */
package com.obvizo.base.data.interfaces

interface JeuneApplication {
    val monthlySubscriptionPrice: String?
}
