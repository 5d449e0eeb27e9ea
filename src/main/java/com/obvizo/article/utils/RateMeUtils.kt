/*
 * Drives a five-star rating view and decides when it may be shown. Tapping a star selects it and
 * every star before it, then enables OK. OK counts the selected stars, sends scores 1 to 3 to the
 * contact form and 4 or 5 to the store page, hides the pop-up background and records a fixed
 * version number. userActive keeps a preference set of launch timestamps trimmed to the configured
 * period. canShowRateMeWidget needs the stored version to differ from that number and the set to
 * hold at least minLaunch entries.
 */
package com.obvizo.article.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.obvizo.article.R
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase
import java.util.HashSet
import java.util.concurrent.TimeUnit

object RateMeUtils {

    fun handleRateMeView(view: View, isPopUp: Boolean) {
        FontUtils.handleTextSize(view)

        // Each listener captures its own index, so tapping the third star (index 2) selects
        // indices 0 to 2 and clears 3 and 4.
        for (starId in STAR_IDS.indices) {
            view.findViewById<View>(STAR_IDS[starId]).isSelected = false
            view.findViewById<View>(STAR_IDS[starId]).setOnClickListener {
                view.findViewById<View>(R.id.rate_me_ok_layout).isEnabled = true

                // Select every star up to the clicked one
                for (viewId in STAR_IDS.indices) {
                    view.findViewById<View>(STAR_IDS[viewId]).isSelected = (viewId <= starId)
                }
            }
        }

        if (isPopUp) {
            view.findViewById<View>(R.id.view_rate_me_background).setOnClickListener {
                closePopUp(view, isPopUp)
            }
        }
        
        // Each call disables the OK layout again to match the cleared stars, and any star tap
        // enables it.
        view.findViewById<View>(R.id.rate_me_ok_layout).isEnabled = false
        view.findViewById<View>(R.id.rate_me_ok).setOnClickListener {
            // With no star chosen, the pop-up stays open and the version is not recorded, so the
            // widget can appear again later.
            if (handleVoting(view)) {
                closePopUp(view, isPopUp)
                setLastUsedVersion(view.context)
            }
        }
    }

    private fun closePopUp(view: View, isPopUp: Boolean) {
        if (isPopUp) {
            view.findViewById<View>(R.id.view_rate_me_background).visibility = View.GONE
        }
    }

    /**
     * Counts from the first star and stops at the first unselected or missing one. Taps always
     * select a prefix, so the count equals the tapped position: tapping star 4 gives 4.
     */
    private fun getStarPoint(view: View): Int {
        var result = 0

        for (starId in STAR_IDS) {
            val starView: View? = view.findViewById(starId)
            if (starView != null && starView.isSelected) {
                ++result
            } else {
                break
            }
        }

        return result
    }

    private fun handleVoting(view: View): Boolean {
        var result = false

        val point = getStarPoint(view)
        if (point == 0) {
            Toast.makeText(view.context, R.string.rate_me_rate_not_given, Toast.LENGTH_SHORT).show()
        } else {
            result = true

            // Any score from 1 to 5 counts as a vote given; only the destination differs.
            if (point < 4) {
                UtilsBase.sendContactUs(view.context)
            } else {
                UtilsBase.openGooglePlay(view.context, "com.obvizo.jandroid")
            }
        }

        return result
    }

    private fun isActiveUser(context: Context): Boolean {
        var result = false

        val ratingData = CommonsBase.configuration.ratingData
        // No rating data, or a minLaunch or period of zero or less, keeps the user inactive.
        // Otherwise the stored count must reach minLaunch, so minLaunch 3 needs three timestamps.
        // The set is not re-trimmed here; only userActive drops old entries.
        if (ratingData != null && ratingData.minLaunch > 0 && ratingData.period > 0) {
            val sharedPreferences = context.applicationContext.getSharedPreferences(
                    "com.obvizo.jandroid.data",
                    Context.MODE_PRIVATE)
            val userActivity = sharedPreferences.getStringSet("com.obvizo.jandroid.data.rate_me_activity", HashSet())
            if ((userActivity?.size ?: 0) >= ratingData.minLaunch) {
                result = true
            }
        }

        return result
    }

    private fun resetUserActive(context: Context) {
        context.applicationContext.getSharedPreferences(
                "com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                .edit()
                .remove("com.obvizo.jandroid.data.rate_me_activity")
                .apply()
        context.contentResolver.notifyChange(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null)
    }

    /**
     * Called on each launch to record it. Every call writes a new set holding the current
     * timestamp plus the stored ones that still qualify.
     */
    fun userActive(context: Context) {
        val sharedPreferences = context.applicationContext
                .getSharedPreferences("com.obvizo.jandroid.data",
                        Context.MODE_PRIVATE)

        val userActivity = sharedPreferences.getStringSet("com.obvizo.jandroid.data.rate_me_activity", HashSet())

        // A fresh set is written instead of editing the one returned by getStringSet, which must
        // not be modified in place.
        val newUserActivity: MutableSet<String> = HashSet()

        val currentTimeMillis = System.currentTimeMillis()
        newUserActivity.add(currentTimeMillis.toString())

        val ratingData = CommonsBase.configuration.ratingData

        if (userActivity != null && userActivity.isNotEmpty()) {
            if (ratingData != null && ratingData.period > 0) {
                // Keep only the activity dates within the rating period
                val timeLimit = currentTimeMillis - TimeUnit.DAYS.toMillis(ratingData.period.toLong())

                for (activity in userActivity) {
                    try {
                        val activityTime = activity.toLong()
                        if (activityTime > timeLimit) {
                            newUserActivity.add(activity)
                        }
                    } catch (ex: Exception) {
                    }
                }
            } else {
                // Without a positive period, every stored entry is kept, so the set only grows.
                for (activity in userActivity) {
                    newUserActivity.add(activity)
                }
            }
        }

        sharedPreferences.edit().putStringSet("com.obvizo.jandroid.data.rate_me_activity", newUserActivity).apply()
    }

    private fun isGoodVersionToShowWidget(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(
                "com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        // A missing value reads as 0, so a fresh install qualifies. Once the value matches the
        // constant, the check also clears the launch history as a side effect.
        var result = sharedPreferences.getInt("com.obvizo.jandroid.data.last_used_version", 0) != 24032009

        if (!result) {
            sharedPreferences
                    .edit()
                    .remove("com.obvizo.jandroid.data.rate_me_activity")
                    .apply()
        }

        return result
    }

    fun canShowRateMeWidget(context: Context): Boolean {
        // With &&, isActiveUser is skipped once the version has been recorded.
        return isGoodVersionToShowWidget(context) && isActiveUser(context)
    }

    /**
     * Uses commit, a synchronous write, before notifying the home-page item URI, so observers that
     * re-query see the stored version.
     */
    private fun setLastUsedVersion(context: Context) {
        context.getSharedPreferences(
                "com.obvizo.jandroid.data",
                Context.MODE_PRIVATE)
                .edit()
                .putInt("com.obvizo.jandroid.data.last_used_version", 24032009)
                .commit()

        context.contentResolver.notifyChange(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null)
    }

    /**
     * Kept in order from star 1 to 5; both the prefix selection and getStarPoint rely on this
     * index order.
     */
    private val STAR_IDS = intArrayOf(
            R.id.rate_me_star_1,
            R.id.rate_me_star_2,
            R.id.rate_me_star_3,
            R.id.rate_me_star_4,
            R.id.rate_me_star_5)
}
