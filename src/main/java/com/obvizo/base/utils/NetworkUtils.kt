package com.obvizo.base.utils

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Network helpers of the base module. */
object NetworkUtils {

    /** Downloads the file at url into file; on any failure the partial file is removed. */
    @JvmStatic
    fun downloadAndSaveFile(url: String?, file: File) {
        if (url.isNullOrEmpty()) {
            return
        }
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode in 200..299) {
                connection.inputStream.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                }
            }
        } catch (e: Exception) {
            file.delete()
            UtilsBase.handleException(e)
        } finally {
            connection?.disconnect()
        }
    }
}
