package com.obvizo.jandroid.utils

import android.content.Context
import android.content.SharedPreferences
import com.obvizo.base.utils.UtilsBase

object Utils {

    /**
     * Deletes data left by a previous release of the app:
     * its database file and the cache directory. Runs only once.
     */
    fun removeDataFromPreviousApp(context: Context) {
        val prefName = "com.obvizo.jandroid.data"
        val prefs: SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        // Flag marking cleanup as done. It is written only after both deletions, so an exception
        // leaves it false and cleanup is tried again next call.
        val keyRemovalFinished = prefName + ".v6_data_cleared"
        val isRemovalFinished = prefs.getBoolean(keyRemovalFinished, false)
        if (isRemovalFinished) {
            return
        }
        // Neither deletion throws when the target is absent. A partial cache deletion still sets
        // the flag.
        try {
            // Delete Db file in previous presence of Db.
            context.deleteDatabase("apipeline.db")

            // Deleting cache of previous installation.
            context.cacheDir.deleteRecursively()

            // Persisting.
            prefs.edit().putBoolean(keyRemovalFinished, true).apply()
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }
    }
}
