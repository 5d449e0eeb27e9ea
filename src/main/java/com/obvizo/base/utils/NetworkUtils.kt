package com.obvizo.base.utils

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Network helpers of the base module. */
object NetworkUtils {

    /** Downloads the file at url into file; on any failure the partial file is removed. */
    @JvmStatic
    fun downloadAndSaveFile(url: String?, file: File) {
        if (url == null || url.length == 0) {
            return
        }
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode >= 200 && connection.responseCode < 300) {
                val input = connection.inputStream
                val output = FileOutputStream(file)
                try {
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                } finally {
                    output.close()
                    input.close()
                }
            }
        } catch (e: Exception) {
            file.delete()
        } finally {
            connection?.disconnect()
        }
    }
}
