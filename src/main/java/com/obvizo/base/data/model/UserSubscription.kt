/*
 * Describes one subscription with its premium flag, start and expiry timestamps and descriptive
 * strings.
 */
package com.obvizo.base.data.model

class UserSubscription(
        val isPremium: Boolean,
        val start: String?,
        val subscriptionStartTimestamp: Long = 0,
        val subscriptionExpirationTimestamp: Long,
        val sku: String?,
        val status: String?,
        val bundleType: String?,
        val organization: String?
) {

    fun isSubscriptionLatelyExpired(lastLoginTime: Long): Boolean {
        // True only when expiry is strictly after lastLoginTime and before now, e.g. login 1000,
        // expiry 2000, now 3000 gives true; expiry 500 gives false.
        return subscriptionExpirationTimestamp > lastLoginTime && subscriptionExpirationTimestamp < System.currentTimeMillis()
    }
}
