/*
 * Sends analytics events and user properties to Firebase Analytics and, when debug analytics is
 * on, also shows, copies and records each event. Call initialize first: until then
 * firebaseAnalytics is null, so every Firebase call is skipped. Action and screen events both go
 * through the private logEvent, which turns every bundle value into a string capped at
 * MAX_CHAR_VALUE characters before sending. Debug output uses the original bundle, not the
 * formatted one.
 */
package com.obvizo.base.data

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

object Stats {

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Null until initialize finishes; the debug branch of logEvent reads it through value.
     */
    private var context: Lazy<Context>? = null


    fun initialize(contextArg: Context) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(contextArg)

        GalrerelStats.initialize(contextArg)
        setGlobalProperties(contextArg)
        // Stored only after setGlobalProperties has run, which does not need it.
        context = lazy { contextArg }

    }


    /**
     * Reads CommonsBase.user on each call, so calling it again after the user changes refreshes
     * the properties. The status properties fall back to "no" when a product is missing, while the
     * other properties are set to null.
     */
    fun setGlobalProperties(context: Context){
        firebaseAnalytics?.setUserProperty("is_logged",(CommonsBase.user != null ).toString())
        firebaseAnalytics?.setUserProperty("abp_sku", CommonsBase.user?.abp?.sku)
        firebaseAnalytics?.setUserProperty("abp_status", CommonsBase.user?.abp?.status?: "no")
        firebaseAnalytics?.setUserProperty("abp_organization",CommonsBase.user?.abp?.organization)
        firebaseAnalytics?.setUserProperty("abp_start",CommonsBase.user?.abp?.start)
        firebaseAnalytics?.setUserProperty("abp_bundle_type",CommonsBase.user?.abp?.bundleType)

        firebaseAnalytics?.setUserProperty("jad_sku", CommonsBase.user?.jad?.sku)
        firebaseAnalytics?.setUserProperty("jad_status", CommonsBase.user?.jad?.status ?: "no")
        firebaseAnalytics?.setUserProperty("jad_organization",CommonsBase.user?.jad?.organization)
        firebaseAnalytics?.setUserProperty("jad_start",CommonsBase.user?.jad?.start)
        firebaseAnalytics?.setUserProperty("jad_bundle_type",CommonsBase.user?.jad?.bundleType)
        firebaseAnalytics?.setUserProperty("jad_bundle_type",CommonsBase.user?.jad?.bundleType)

        firebaseAnalytics?.setUserProperty("tar_sku", CommonsBase.user?.tar?.sku)
        firebaseAnalytics?.setUserProperty("tar_status", CommonsBase.user?.tar?.status ?: "no")
        firebaseAnalytics?.setUserProperty("tar_organization",CommonsBase.user?.tar?.organization)
        firebaseAnalytics?.setUserProperty("tar_start",CommonsBase.user?.tar?.start)
        firebaseAnalytics?.setUserProperty("tar_bundle_type",CommonsBase.user?.tar?.bundleType)
        firebaseAnalytics?.setUserProperty("tar_bundle_type",CommonsBase.user?.tar?.bundleType)

        firebaseAnalytics?.setUserProperty("store","GooglePlayStore")

        firebaseAnalytics?.setUserProperty("widget_active", CommonsBase.widgetStatus)

        GalrerelStats.setUserProperties()
    }


    fun logActionEvent(eventName: String, bundle: Bundle?) {
        logEvent( eventName, bundle)
    }

    /**
     * Sends two Firebase events per call: the screen view first, then the named event.
     */
    fun logScreenEvent(eventName: String, bundle: Bundle?,  screenName: String?) {

        logScreenView(screenName)

        logEvent( eventName, bundle)
    }


    fun logScreenView(screenName: String?) {
        val bfcsbundle =Bundle()
        bfcsbundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)

        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bfcsbundle)

    }

    /**
     * Firebase gets the formatted bundle, but the debug log is built from the raw bundle, so its
     * strings are not truncated.
     */
    private fun logEvent(eventName: String, bundle: Bundle?) {
        val formattedBundle = formatBundle(bundle)
        firebaseAnalytics?.logEvent(eventName, formattedBundle)

        if (CommonsBase.isDebugAnalyticsEnabled()) {
            context?.value?.let { Toast.makeText(it, eventName, Toast.LENGTH_SHORT).show() }
            val debugLog = formatDebugLog(eventName,bundle)
            UtilsBase.copyToClipboard(context?.value, debugLog)
            CommonsBase.DEBUG_ANALYTICS_DATA.add(CommonsBase.SUBSCRIPTION_TIME_FORMAT.format(Date()) + "\n" + debugLog)
        }
    }

    /**
     * Returns null for a null bundle. Otherwise every key is copied as a string. For example, a
     * 150-character string keeps its first 100 characters, an Int 5 becomes "5", and a null value
     * stays a null string.
     */
    private fun formatBundle(bundle: Bundle?): Bundle? {
        if (bundle == null) return null

        val newBundle = Bundle()
        for (key in bundle.keySet()) {

            if (bundle.get(key) != null){
                // all values are sent as strings, long strings are truncated
                if ( bundle.get(key) is String) {
                    val stringToBeChecked = bundle.get(key) as String
                    // A string of exactly 100 characters takes the else branch, where substring(0,
                    // 100) returns it unchanged.
                    if (stringToBeChecked.length < MAX_CHAR_VALUE) {
                        newBundle.putString(key,bundle.get(key) as String?)
                    } else {
                        val subString = (bundle.get(key) as String?)?.substring(0, MAX_CHAR_VALUE)
                        newBundle.putString(key,subString)
                    }
                } else {
                    newBundle.putString(key,bundle.get(key).toString())

                }

            } else {
                newBundle.putString(key,null)
            }
        }

        return newBundle
    }

    /**
     * Lists only String values. For example, event "open" with a="x" and n=3 gives "Event name:
     * open\na: x".
     */
    private fun formatDebugLog(eventName: String, bundle: Bundle?): String {
        val logBuilder = StringBuilder("Event name: ").append(eventName)
        if (bundle != null) {
            for (key in bundle.keySet()) {
                if (bundle.get(key) != null && bundle.get(key) is String) {
                    logBuilder.append("\n").append(key).append(": ").append(bundle.get(key))
                }
            }
        }
        return logBuilder.toString()
    }

    /**
     * Upper bound on string parameter length sent to Firebase.
     */
    private const val MAX_CHAR_VALUE = 100


}
