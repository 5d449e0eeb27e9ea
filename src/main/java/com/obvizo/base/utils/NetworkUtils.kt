package com.obvizo.base.utils

import android.content.Context
import android.net.ConnectivityManager
import java.io.File
import java.net.URL

// The device's connection state, and plain file downloads.
object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    // Writes the body at url into file; a failed download throws and leaves no file behind.
    @JvmStatic
    fun downloadAndSaveFile(url: String?, file: File) {
        try {
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
    }
}
