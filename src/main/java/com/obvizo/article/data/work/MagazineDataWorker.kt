/*
 * Downloads magazine data once in the background. Only when it differs from the copy held in
 * CommonsBase does it replace that copy, notify observers of the featured category URI and persist
 * it through UtilsBase.
 */
package com.obvizo.article.data.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvizo.article.communication.RestClient
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.model.MagazineData
import com.obvizo.base.utils.UtilsBase

class MagazineDataWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    companion object {
        fun scheduleWork() {
            val workManager = WorkManager.getInstance()
            val workRequest = OneTimeWorkRequest.Builder(MagazineDataWorker::class.java)
                    .build()
            workManager.enqueue(workRequest)
        }
    }

    override fun doWork(): Result {
        val response = RestClient.REST?.magazineData?.execute()
        // A missing client or an empty body ends the run as success and leaves the cached data
        // untouched.
        val body = response?.body() ?: return Result.success()
        val magazine: MagazineData? = body.getMagazine()
        // The != comparison uses equals, so an unchanged magazine skips the notify and the save,
        // while a null magazine against a non-null cache counts as a change.
        if (magazine != CommonsBase.getMagazineData()) {
            CommonsBase.setMagazineData(magazine)
            val categoryUri = ArticleDatabaseContract.CategoryEntry.buildCategoryUri("featured")
            applicationContext.contentResolver.notifyChange(categoryUri, null)
            UtilsBase.saveMagazineData(applicationContext)
        }
        return Result.success()
    }

}
