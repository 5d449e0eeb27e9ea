/*
 * Forwards user, screen, scroll and video events to Compass tracking. initialize creates both
 * trackers only while the remote config allows it, and sets wasEnabled. Every later call re-reads
 * the config through isEnable. setUserProperties reports the user id, a paid, logged or anonymous
 * type, consent once the consent SDK is ready, the push player id and the connection state.
 * Exceptions from initialize and from video event registration go to UtilsBase.handleException
 * instead of propagating.
 */
package com.obvizo.base.data

import android.content.Context
import androidx.core.widget.NestedScrollView
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase
import com.galrerel.compass.core.model.compass.UserType
import com.galrerel.compass.core.model.multimedia.Event
import com.galrerel.compass.core.model.multimedia.MultimediaMetadata
import com.galrerel.compass.core.model.multimedia.Type
import com.galrerel.compass.tracker.CompassTracking
import com.galrerel.compass.tracker.multimedia.MultimediaTracking
import com.onesignal.OneSignal
import io.didomi.sdk.Didomi

/**
 * Wraps the Compass trackers. Every call is a no-op unless config enables Galrerel now and
 * initialize succeeded.
 */
object GalrerelStats {
    private var multimediaTracker: MultimediaTracking? = null
    private var tracker: CompassTracking? = null
    private var wasEnabled : Boolean = false

    fun initialize(context: Context) {
        try {
            if (isEnableFromRemoteConfig()) {
                // The null check makes repeat calls harmless. If the config was off at the first
                // call, a later call can still initialize.
                if (tracker == null) {
                    CompassTracking.initialize(context, CommonsBase.GALREREL_ACCOUNT_ID)
                    tracker = CompassTracking.getInstance()

                    multimediaTracker = MultimediaTracking.getInstance()
                    wasEnabled = true
                }
            }
        } catch (ex: Exception) {
            UtilsBase.handleException(ex)
        }
    }

    fun setUserProperties() {
        // visitor log in
        if (!isEnable()) return

        tracker?.apply {
            // A logged-out user sends an empty id rather than skipping the call.
            val id: String = CommonsBase.user?.id ?: ""
            setSiteUserId(id)
        }

        // Premium status takes precedence over being logged in.
        if (UtilsBase.isPremium()) {
            tracker?.setUserType(UserType.Paid)
        } else {
            if (CommonsBase.user != null) { // UTILISATEUR LOGUE
                tracker?.setUserType(UserType.Logged)
            } else { // UTILISATEUR NON LOGUE
                tracker?.setUserType(UserType.Anonymous)
            }
        }

        // User consent
        if (Didomi.getInstance().isReady) {
            // Consent counts as given when at least one purpose is enabled.
            val didomiConsent = Didomi.getInstance().userStatus.purposes.consent.enabled.isNotEmpty()
            tracker?.setUserConsent(didomiConsent)
        }
        
        // OneSignal user id
        OneSignal.getDeviceState()?.userId?.let { playerId ->
            if (playerId.isNotEmpty()) {
                tracker?.setSessionVar("os-playerid", playerId)
            }
        }

        // App connection state
        if (CommonsBase.isWifiAvailable()) {
            tracker?.setSessionVar("app_connection_state", "online_wifi")
        } else if (CommonsBase.isCellularAvailable()) {
            tracker?.setSessionVar("app_connection_state", "online_cellular")
        } else {
            tracker?.setSessionVar("app_connection_state", "offline")
        }
    }

    fun sendEvent(screenName: String?) {
        if (screenName.isNullOrEmpty() || !isEnable()) return

        tracker?.trackScreen(screenName)
    }

    fun trackScroll(url: String?, scrollView: NestedScrollView?) {
        if (!url.isNullOrEmpty() && scrollView != null && isEnable()) {
            tracker?.trackNewPage(url, scrollView)
        }
    }

    fun stopTracking() {
        if (isEnable()) {
            tracker?.stopTracking()
        }
    }

    //#region multimedia SDK
    fun trackVideo(id: String?, provider: String) {
        if (!isEnable()) return

        if (id != null && id.isNotEmpty()) {
            // The provider fills both string arguments after the id, and the metadata is empty.
            multimediaTracker?.initializeItem(id, provider, provider, Type.VIDEO, MultimediaMetadata())
        }

    }

    fun sendVideoEvent(id: String?, event: Event) {
        if (!isEnable()) return

        if (id != null && id.isNotEmpty()) {
            try {
                // Every event is registered with 0 as its third argument.
                multimediaTracker?.registerEvent(id, event, 0)
            } catch(ex: Exception) {
                UtilsBase.handleException(ex)
            }
        }
    }

    // endregion multimedia




    private fun isEnableFromRemoteConfig() : Boolean {
        // Enabled when galrerelEnable is between 0 and 24032009 inclusive. Checked on every call,
        // so a config change disables tracking without re-initializing.
        return CommonsBase.configuration.galrerelEnable >= 0 && CommonsBase.configuration.galrerelEnable <= 24032009
    }

    /**
     * wasEnabled is only ever set to true in this object, so once set, the config check alone can
     * turn tracking back off.
     */
    private fun isEnable() : Boolean = isEnableFromRemoteConfig() && wasEnabled
}
