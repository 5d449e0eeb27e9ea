/*
 * Holds a signed-in account with up to three optional subscriptions and derives display names, the
 * re-login decision and the earliest subscription start. The name builders each join the non-empty
 * parts among civility, first and last name with single spaces, differing in which parts they use
 * and in their fallbacks. shouldLoginAgain combines a configured session lifetime with each
 * subscription's check for expiry since the last login.
 */
package com.obvizo.base.data.model

import com.obvizo.base.CommonsBase

import java.util.Locale
import java.util.concurrent.TimeUnit

class User(
        val id: String,
        val mail: String,
        val firstName: String?,
        val lastName: String?,
        val civility: String? = null,
        val authToken: String,
        val jad: UserSubscription?,
        val abp: UserSubscription?,
        val tar: UserSubscription?,
        val lastLoginTimestamp: Long = 0
) {

    /**
     * Example: firstName "Ann" and lastName "Lee" give "Ann Lee"; only lastName gives "Lee";
     * neither gives an empty string.
     */
    fun getFullName(): String {
        var fullName = ""
        if (!firstName.isNullOrEmpty()) {
            fullName += firstName
        }
        if (!lastName.isNullOrEmpty()) {
            if (fullName.isNotEmpty()) {
                fullName += " "
            }
            fullName += lastName
        }
        return fullName
    }

    fun getFullNameForAccount(): String {
        var fullName = ""
        if (!firstName.isNullOrEmpty()) {
            fullName += firstName
        }
        if (!lastName.isNullOrEmpty()) {
            if (fullName.isNotEmpty()) {
                fullName += " "
            }
            // The last name is uppercased in the device locale, e.g. "Ann LEE"; when both names
            // are empty the mail is returned instead.
            fullName += lastName.uppercase(Locale.getDefault())
        }

        if (fullName.isEmpty())
            fullName = mail

        return fullName
    }

    fun getShortNameForAccount(): String {
        var fullName = ""
        if (!civility.isNullOrEmpty()) {
            fullName += civility
        }
        if (!lastName.isNullOrEmpty()) {
            if (fullName.isNotEmpty()) {
                fullName += " "
            }
            fullName += lastName
        }
        return fullName
    }

    fun getNewFullNameForAccount(): String {

        var fullName = ""
        if (!civility.isNullOrEmpty()) {
            fullName += civility
        }
        if (!firstName.isNullOrEmpty()) {
            if (fullName.isNotEmpty()) {
                fullName += " "
            }
            fullName += firstName
        }
        if (!lastName.isNullOrEmpty()) {
            if (fullName.isNotEmpty()) {
                fullName += " "
            }
            fullName += lastName
        }

        return fullName
    }

    fun shouldLoginAgain(): Boolean {
        // The TTL is in minutes: with 60 and a last login at 10:00, any call after 11:00 returns
        // true. The default timestamp 0 makes this true for any TTL shorter than the time since
        // the epoch.
        if (System.currentTimeMillis() > lastLoginTimestamp + TimeUnit.MINUTES.toMillis(CommonsBase.configuration.loginAutoRefreshTtl))
            return true

        // Also forces a new login when any present subscription expired between the last login and
        // now.
        if ((jad != null && jad.isSubscriptionLatelyExpired(lastLoginTimestamp)) ||
                (abp != null && abp.isSubscriptionLatelyExpired(lastLoginTimestamp)) ||
                (tar != null && tar.isSubscriptionLatelyExpired(lastLoginTimestamp)))
            return true

        return false
    }

    fun getFirstStartTime(): Long {
        // Keeps the smallest positive start among the three subscriptions and ignores 0, e.g. jad
        // 0, abp 500 and tar 300 return 300; none set returns 0.
        var startTimestamp = if (jad != null && jad.subscriptionStartTimestamp > 0) jad.subscriptionStartTimestamp else 0L
        abp?.let { sub ->
            if (sub.subscriptionStartTimestamp > 0) {
                if (startTimestamp == 0L) {
                    startTimestamp = sub.subscriptionStartTimestamp
                } else if (startTimestamp > sub.subscriptionStartTimestamp) {
                    startTimestamp = sub.subscriptionStartTimestamp
                }
            }
        }
        tar?.let { sub ->
            if (sub.subscriptionStartTimestamp > 0) {
                if (startTimestamp == 0L) {
                    startTimestamp = sub.subscriptionStartTimestamp
                } else if (startTimestamp > sub.subscriptionStartTimestamp) {
                    startTimestamp = sub.subscriptionStartTimestamp
                }
            }
        }

        return startTimestamp
    }
}
