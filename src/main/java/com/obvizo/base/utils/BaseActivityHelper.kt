package com.obvizo.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obvizo.base.CommonsBase

// Opens the base screens; the activities are named rather than linked.
object BaseActivityHelper {

    private const val ACTIVITIES = "com.obvizo.base.ui.activities."

    private fun open(context: Context?, activity: String, url: String? = null) {
        if (context == null) return
        val intent = Intent().setClassName(context, ACTIVITIES + activity)
        if (url != null) intent.putExtra("url", url)
        context.startActivity(intent)
    }

    // In the browser chosen at start, or the system's choice when none was found.
    fun openBrowserActivity(context: Context?, url: String) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        CommonsBase.SELECTED_BROWSER?.let { intent.setPackage(it) }
        context.startActivity(intent)
    }

    // The configuration picks the web view screen.
    fun openWebViewActivity(context: Context?, url: String?) {
        open(context, if (CommonsBase.configuration.isNewWebViewEnabled) "NewWebViewActivity" else "WebViewActivity", url)
    }

    fun openCreateAccountActivity(context: Context?) {
        open(context, "CreateAccountActivity")
    }

    fun openGeneralAccountActivity(context: Context?) {
        open(context, "GeneralAccountActivity")
    }

    fun openLoginActivity(context: Context?) {
        open(context, "LoginActivity")
    }
}
