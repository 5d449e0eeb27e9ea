/*
 * Builds the menu from the JSON string held in the CommonsBase configuration. Gson parses it into
 * JsonMenuCategory items, which are turned into CategoryTemporary entries and stored through
 * DatabaseUtils.proceedWithCategories. Whatever the parse outcome, it then enqueues
 * MyCategoriesFromRemoteConfigWorker, so that worker starts only after this attempt.
 */
package com.obvizo.article.data.work

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvizo.article.data.model.helpers.CategoryTemporary
import com.obvizo.article.data.model.helpers.JsonMenuCategory
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase
import com.google.gson.reflect.TypeToken

class MenuRemoteConfigWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    companion object {
        fun scheduleWork() {
            val workManager = WorkManager.getInstance()
            val workRequest = OneTimeWorkRequest.Builder(MenuRemoteConfigWorker::class.java)
                    .build()
            workManager.enqueue(workRequest)
        }
    }

    override fun doWork(): Result {
        val menuJson = CommonsBase.getConfiguration().menuJson
        if (menuJson != null && menuJson.isNotEmpty()) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs in order to build JsonMenuCategory objects rather than plain maps.
                val mapTypeToken = object : TypeToken<List<JsonMenuCategory>>() {}
                val categoryList = CommonsBase.GSON.fromJson<List<JsonMenuCategory>>(menuJson, mapTypeToken.type)
                val menuItems = JsonMenuCategory.getTemporaryCategories(categoryList)
                saveMenuCategories(menuItems)
                Log.d("", "")
            } catch (ex: Exception) {
                // Malformed JSON or a failure while saving goes to the shared handler, and the
                // worker still reports success.
                UtilsBase.handleException(ex)
            }

        }

        MyCategoriesFromRemoteConfigWorker.scheduleWork()

        return Result.success()
    }

    private fun saveMenuCategories(menuItems: List<CategoryTemporary>) {
        DatabaseUtils.proceedWithCategories(applicationContext, menuItems)
    }

}
