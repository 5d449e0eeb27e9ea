/*
 * Fetches the country list over REST in the background and hands the response body to
 * DatabaseUtils.proceedWithCountries, while scheduleWork enqueues one unconstrained run of it.
 */
package com.obvizo.article.data.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvizo.article.communication.RestClient
import com.obvizo.article.utils.DatabaseUtils

class AllCountriesWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    companion object {
        fun scheduleWork() {
            val workManager = WorkManager.getInstance()
            val workRequest = OneTimeWorkRequest.Builder(AllCountriesWorker::class.java)
                    .build()
            workManager.enqueue(workRequest)
        }
    }

    override fun doWork(): Result {
        // If RestClient.REST is null, the chain yields a null body, and that null is still passed
        // on for DatabaseUtils to handle.
        val allCountriesEndpoint = RestClient.REST?.allCountries
        val response = allCountriesEndpoint?.execute()
        val countryResponse = response?.body()

        DatabaseUtils.proceedWithCountries(applicationContext, countryResponse)

        return Result.success()
    }

}
