/*
 * Gives Kotlin code one object for app-wide state, most of which lives in AppConfig: properties
 * forward reads and writes there. Several setters write the same value into two or four AppConfig
 * fields while the getter reads back just one. The reader account is converted between Account and
 * User by a Gson round-trip on every access, so each read returns a fresh User, and changing it
 * does nothing until it is assigned back. The explicit get, set and is functions give Java callers
 * fixed names, which is why the clashing property accessors carry @JvmName.
 */
package com.obvizo.base

import com.google.gson.Gson
import com.obvizo.base.data.Configuration
import com.obvizo.base.data.model.MagazineData
import com.obvizo.base.data.model.User
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import org.apache.commons.lang3.time.FastDateFormat
import tech.talvodor.core.Account
import tech.talvodor.core.AppConfig

// The app's global state for the Kotlin code; where the Java side (AppConfig) keeps the same value, it is read and written there.
object CommonsBase {

    /**
     * Shared converter for the user round-trip between Account and User.
     */
    val GSON = Gson()

    /**
     * Starts null; readers must handle null until something assigns it.
     */
    var PICASSO: Picasso? = null

    // The signed-in reader is the Java side's AppConfig.account, seen in the Kotlin model (both
    // carry the same JSON names, the ones saved as user_data).
    var user: User?
        @JvmName("userValue") get() = AppConfig.account?.let { GSON.fromJson(GSON.toJson(it), User::class.java) }
        set(value) = AppConfig.setAccount(value?.let { GSON.fromJson(GSON.toJson(it), Account::class.java) })

    /**
     * Held here only, not in AppConfig. Both accessors are renamed on the JVM because
     * getMagazineData and setMagazineData below would otherwise clash with them.
     */
    var magazineData: MagazineData? = null
        @JvmName("magazineDataValue") get
        @JvmName("magazineDataValue") set

    var configuration: Configuration
        /**
         * The setter installs the value through AppConfig.install, skipping the empty-list and
         * empty-string fill-ins that formatConfiguration does first.
         */
        @JvmName("configurationValue") get() = AppConfig.configuration
        set(value) = AppConfig.install(value)

    // Dates: the API's date-time, the debug log stamp, and the notification history's hour and day.
    val TIME_FORMAT: SimpleDateFormat = AppConfig.dateFormat
    /**
     * Same object as TIME_FORMAT, so changing its pattern or time zone changes both.
     */
    val SERVER_SELECTED_COUNTRIES_TIME_FORMAT: SimpleDateFormat = AppConfig.dateFormat
    val SUBSCRIPTION_TIME_FORMAT: SimpleDateFormat = AppConfig.logDateFormat
    /**
     * FastDateFormat instances can be shared across threads, unlike SimpleDateFormat.
     */
    val NOTIFICATION_HISTORY_HOUR_FORMAT: FastDateFormat = FastDateFormat.getInstance("HH:mm")
    val NOTIFICATION_HISTORY_DATE_FORMAT: FastDateFormat = FastDateFormat.getInstance("dd/MM/yyyy")

    /**
     * A null AppConfig value becomes an empty string here.
     */
    val DEFAULT_HEADER_APP_JA: String
        get() = AppConfig.buildTag ?: ""
    val DEFAULT_HEADER_USER_AGENT: String
        get() = AppConfig.clientName ?: ""
    val GALREREL_ACCOUNT_ID: String
        get() = AppConfig.compassAccountId
    val URL_MANAGE_SUBSCRIPTION: String
        get() = AppConfig.subscriptionUrl
    val MAGAZINE_PACKAGE_NAME: String
        get() = AppConfig.magazinePackage

    val ALL_BROWSERS: Array<String> = AppConfig.knownPackages
    var SELECTED_BROWSER: String?
        get() = AppConfig.installedPackage
        set(value) {
            AppConfig.installedPackage = value
        }

    var ADD_CACHE_PROTECTION: Boolean
        get() = AppConfig.timestampEnabled
        set(value) {
            AppConfig.timestampEnabled = value
        }

    var isPremiumFromSubscription: Boolean
        @JvmName("premiumFromSubscriptionValue") get() = AppConfig.iapPremium
        set(value) {
            AppConfig.iapPremium = value
            AppConfig.premium = value
        }
    var isPremiumFromSubscriptionAutoRenew: Boolean
        get() = AppConfig.autoRenewing
        set(value) {
            AppConfig.autoRenewing = value
            AppConfig.subscriptionCancellable = value
        }

    var oneSignalPremiumState: Int
        @JvmName("oneSignalPremiumStateValue") get() = AppConfig.premiumStatus
        set(value) {
            AppConfig.premiumStatus = value
        }

    // 0 automatic, 1 low, 2 high on Wi-Fi only, 3 no images.
    var imageQualitySettings: Int
        @JvmName("imageQualitySettingsValue") get() = AppConfig.imageQuality
        set(value) {
            AppConfig.imageQuality = value
        }

    // Lab options: 0 follows the configuration, 1 shows, 2 hides.
    var accountDeletationVisibilityUserOption: Int
        get() = AppConfig.accountDeletionOption
        set(value) {
            // One value goes into all four lab fields, e.g. 2 everywhere; the getter reads back
            // only accountDeletionOption.
            AppConfig.accountDeletionOption = value
            AppConfig.accountDeletionOptionIndex = value
            AppConfig.accountDeletionMode = value
            AppConfig.accountDeletionValue = value
        }
    var bookmarkVisibilityUserOption: Int
        get() = AppConfig.bookmarksOption
        set(value) {
            // Same four-way write for bookmarks, labFavouritesNew included.
            AppConfig.bookmarksOption = value
            AppConfig.bookmarksOptionIndex = value
            AppConfig.bookmarksMode = value
            AppConfig.labFavouritesNew = value
        }

    var ghostReadEnabled: Boolean
        get() = AppConfig.readGhostEnabled
        set(value) {
            AppConfig.readGhostEnabled = value
            AppConfig.labReadGhost = value
        }
    var isGhostReadEnabled: Boolean
        get() = ghostReadEnabled
        /**
         * Renamed because its default JVM name, setGhostReadEnabled, is already ghostReadEnabled's
         * setter.
         */
        @JvmName("ghostReadEnabledValue") set(value) {
            ghostReadEnabled = value
        }

    var debugAnalyticsEnabled: Boolean
        get() = AppConfig.analyticsDebug
        /**
         * Renamed so it does not clash with setDebugAnalyticsEnabled below; both analytics flags
         * get the value.
         */
        @JvmName("debugAnalyticsEnabledValue") set(value) {
            AppConfig.analyticsDebug = value
            AppConfig.debugAnalytics = value
        }
    val DEBUG_ANALYTICS_DATA: ArrayList<String> = AppConfig.analyticsLogs

    var widgetStatus: String
        get() = AppConfig.activeWidgets
        @JvmName("widgetStatusValue") set(value) {
            AppConfig.activeWidgets = value
            AppConfig.widgetActive = value
        }

    /**
     * These plain functions give Java the get, set and is names that the renamed accessors gave
     * up.
     */
    fun getConfiguration(): Configuration = configuration

    fun getUser(): User? = user

    fun getMagazineData(): MagazineData? = magazineData

    fun setMagazineData(value: MagazineData?) {
        magazineData = value
    }

    fun getImageQualitySettings(): Int = imageQualitySettings

    fun getOneSignalPremiumState(): Int = oneSignalPremiumState

    fun isPremiumFromSubscription(): Boolean = isPremiumFromSubscription

    fun isDebugAnalyticsEnabled(): Boolean = debugAnalyticsEnabled

    fun setDebugAnalyticsEnabled(value: Boolean) {
        debugAnalyticsEnabled = value
    }

    fun setWidgetStatus(value: String) {
        widgetStatus = value
    }

    /**
     * Read from AppConfig on each call; nothing is cached here.
     */
    fun isWifiAvailable(): Boolean = AppConfig.wifiConnected

    fun isCellularAvailable(): Boolean = AppConfig.mobileConnected
}
