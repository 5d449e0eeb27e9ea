/*
 * Sets up process-wide app state when Android creates the Application. It forces a French locale
 * before any resource is read, runs one-time migrations guarded by flags in shared preferences,
 * enqueues WorkManager jobs and registers Wi-Fi and cellular network callbacks. It then starts
 * analytics, remote config, ads and a media browser connection in a fixed order inside onCreate.
 * Several catch blocks report failures to Crashlytics, but if that component is missing, or
 * WorkManager has no instance, onCreate returns early and every later step is skipped. The
 * companion holds the shared French locale values and static helpers that enqueue sync workers,
 * and the lifecycle hooks log foreground and background analytics events.
 */
package com.obvizo.jandroid

import android.app.Application
import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.RemoteException
import android.text.TextUtils

import com.obvizo.article.data.work.ArticleCleanerWorker
import com.obvizo.article.data.work.MyCategoriesSelectedSendWorker
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker
import com.obvizo.article.data.work.ServerReadingHistorySynchronizationWorker
import com.obvizo.article.data.work.newsletter.NewsletterWorker
import com.obvizo.article.music.media.MusicService
import com.obvizo.base.data.interfaces.JeuneApplication
import com.obvizo.hp.data.work.SubscriptionWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.galrerel.compass.tracker.CompassTracking
import com.galrerel.compass.tracker.multimedia.MultimediaTracking

import java.io.File
import java.util.Locale

import tech.talvodor.core.ActivityCallbacks
import tech.talvodor.core.AdConfig
import tech.talvodor.core.AdExecutors
import tech.talvodor.core.AdFlags
import tech.talvodor.core.AdFormat
import tech.talvodor.core.AdLog
import tech.talvodor.core.AdSlotHolder
import tech.talvodor.core.AdSwitches
import tech.talvodor.core.AdapterCreator
import tech.talvodor.core.AdsInitListener
import tech.talvodor.core.AdsInitTask
import tech.talvodor.core.AnalyticsLogger
import tech.talvodor.core.AppConfig
import tech.talvodor.core.AppHelpers
import tech.talvodor.core.AppLifecycleRegistry
import tech.talvodor.core.ArticleConstants
import tech.talvodor.core.Checks
import tech.talvodor.core.CompassHolder
import tech.talvodor.core.ConfigFetchTask
import tech.talvodor.core.ConfigListener
import tech.talvodor.core.ConnectivityCallback
import tech.talvodor.core.ContentHelper
import tech.talvodor.core.ContextLazy
import tech.talvodor.core.CrashlyticsComponent
import tech.talvodor.core.DebugFlags
import tech.talvodor.core.DebugLevel
import tech.talvodor.core.ErrorHandler
import tech.talvodor.core.ErrorReporter
import tech.talvodor.core.FetchSettings
import tech.talvodor.core.FileIterator
import tech.talvodor.core.FileWalk
import tech.talvodor.core.InsetsListener
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.OnLifecycleEvent as LifecycleHook
import tech.talvodor.core.LocaleListPlatform
import tech.talvodor.core.LocaleLists
import tech.talvodor.core.LocaleServiceCalls
import tech.talvodor.core.LocaleSet
import tech.talvodor.core.MediaManager
import tech.talvodor.core.MobileAdsManager
import tech.talvodor.core.MyCategoriesSync
import tech.talvodor.core.NightModeManager
import tech.talvodor.core.NullChecks
import androidx.work.Data
import androidx.work.OneTimeWorkRequest as OneTimeWork
import androidx.lifecycle.LifecycleObserver as ProcessObserver
import tech.talvodor.core.RemoteConfig
import tech.talvodor.core.RemoteConfigProvider
import tech.talvodor.core.SecureFlags
import tech.talvodor.core.ServiceRegistry
import tech.talvodor.core.StringConcat
import tech.talvodor.core.StringUtils
import tech.talvodor.core.SubscriptionRefresher
import tech.talvodor.core.TaskRunner
import tech.talvodor.core.TrackerHub
import tech.talvodor.core.WidgetScheduler
import androidx.work.impl.WorkManagerImpl

/**
 * Registered as an observer on AppLifecycleRegistry's lifecycle in onCreate, so the ON_START and
 * ON_STOP hooks at the end of the class fire through that registry.
 */
class Jeune : Application(), ProcessObserver, JeuneApplication {
    // The store's monthly base price, cached by SubscriptionHandler; null until prices are loaded.
    override val monthlySubscriptionPrice: String?
        get() = ArticleConstants.prices["monthly_base_price"]

    /**
     * Assigned only as the very last step of onCreate, so it stays null while onCreate runs and
     * also when onCreate returned early.
     */
    var musicServiceBrowser: MediaManager? = null

    /**
     * Obtained from ServiceRegistry under the "firebase" key in onCreate; it is null before that,
     * and fetchRemoteConfig does nothing while it is null.
     */
    @JvmField
    var remoteConfig: RemoteConfig? = null

    @JvmField
    var initialized = false
    /**
     * Starts a fetch and attaches an InsetsListener bound to this Application to the returned
     * task, so the listener runs when the fetch completes.
     */
    fun fetchRemoteConfig() {
        remoteConfig?.run { fetchConfig().addOnCompleteListener(InsetsListener(this@Jeune, 27.toByte())) }
    }

    /**
     * Wraps the base context before the superclass stores it, so resource lookups through this
     * Application resolve with the French configuration. The build tag and client name are set
     * here, before onCreate, so they are already in place for everything onCreate starts.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base.withFrenchLocale())
        AppConfig.buildTag = "newsapp-8.5.2-26111313"
        AppConfig.clientName = "newsapp-android-8.5.2"
    }

    /**
     * Makes French the JVM default locale and the app's per-app locale list. The list is written
     * only when the current one differs from French, so a call from onConfigurationChanged that
     * finds French already set changes nothing. On Android 13 and later the platform LocaleManager
     * is used; on older versions NightModeManager holds the list.
     */
    fun applyLocale() {
        Locale.setDefault(frenchLocale)
        ArticleConstants.locale = frenchLocale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val service = getSystemService(LocaleManager::class.java)
            val frenchList = LocaleList.forLanguageTags("fr")
            val current = service.applicationLocales
            if (!StringUtils.areEqual(current, frenchList)) {
                service.applicationLocales = frenchList
            }
        } else {
            val current = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val localeService = NightModeManager.getLocaleManager()
                if (localeService != null) {
                    LocaleSet(LocaleListPlatform(LocaleServiceCalls.getApplicationLocales(localeService)))
                } else {
                    LocaleSet.empty
                }
            } else {
                // Before Android 13 the current list is whatever NightModeManager stores, or an
                // empty set when it holds none.
                NightModeManager.appLocales ?: LocaleSet.empty
            }
            val frenchList = localeList
            if (!StringUtils.areEqual(current, frenchList)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NightModeManager.getLocaleManager()?.let {
                        LocaleServiceCalls.setApplicationLocales(
                            it,
                            LocaleLists.fromTags(frenchList.platform.locales.toLanguageTags())
                        )
                    }
                } else if (frenchList != NightModeManager.appLocales) {
                    // NightModeManager.lock is held across both the store and applyAppLocales, so
                    // other holders of the lock see the two steps together.
                    synchronized(NightModeManager.lock) {
                        NightModeManager.appLocales = frenchList
                        NightModeManager.applyAppLocales()
                    }
                }
            }
        }
    }

    /**
     * Re-applies French after every configuration change, so a system language change does not
     * move the default or per-app locale away from French.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        applyLocale()
    }

    /**
     * The order matters here. The locale is set first so later initializers see French as the
     * default. ServiceRegistry.initialize must come before the RemoteConfigProvider lookup. The
     * fetch settings must be in place before fetchRemoteConfig, and the media browser connection
     * comes last.
     */
    override fun onCreate() {
        super.onCreate()
        applyLocale()
        AppLifecycleRegistry.instance.lifecycle.addObserver(this)
        // Only the context and app id are passed here; this SDK's log levels, in-app message pause
        // and store tag are configured further down, after ads initialization.
        TrackerHub.getSdk().initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        val sharedPreferences = getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        // One-time cleanup of the legacy database and the cache directory
        if (!sharedPreferences.getBoolean(
                "com.obvizo.jandroid.data.v6_data_cleared", false)) {
            // The cleared flag is written only after both deletions finish without throwing. On an
            // exception it stays false, and the cleanup runs again on the next launch.
            try {
                deleteDatabase("apipeline.db")

                var success = true
                val cacheDir = cacheDir
                val iterable = FileWalk(cacheDir)
                val items = FileIterator(iterable)
                // Deletes every entry that FileWalk yields under the cache directory. A file whose
                // delete call fails but which no longer exists still counts as deleted.
                while (items.hasNext()) {
                    val file = items.next() as File
                    var deleted = file.delete()
                    if (!deleted) {
                        deleted = !file.exists()
                    }
                    success = success and deleted
                }
                // Besides marking the cleanup done, the same apply also sets the
                // should_show_onboarding key to true.
                sharedPreferences.edit()
                    .putBoolean("com.obvizo.jandroid.data.v6_data_cleared", true)
                    .putBoolean("com.obvizo.jandroid.data.should_show_onboarding", true)
                    .apply()
            } catch (ex: Exception) {
                // Records the exception through ErrorReporter on the Crashlytics core. If the
                // component cannot be found, NullChecks.fail is called and onCreate returns, so
                // none of the later setup runs.
                val crashlytics =
                    ServiceRegistry.getInstance().get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
                if (crashlytics == null) {
                    NullChecks.fail("FirebaseCrashlytics component is not present.")
                    return
                }
                val core = crashlytics.core
                ErrorReporter.recordException(core, ex, core.workers.common as ErrorHandler)
            }
        }
        // ArticleCleanerWorker is enqueued on every launch as a plain one-time request; a null
        // WorkManager instance ends onCreate at this point.
        val cleanerRequest = OneTimeWork.from(ArticleCleanerWorker::class.java)
        val workManager = WorkManagerImpl.getInstance()
        if (workManager == null) {
            Checks.failState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
            return
        }
        workManager.enqueue(cleanerRequest)
        // The Wi-Fi and cellular callbacks are registered in separate try blocks. A failure on one
        // therefore still lets the other register, unless the Crashlytics lookup fails and
        // returns.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiRequestBuilder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        try {
            connectivityManager.registerNetworkCallback(
                wifiRequestBuilder.build(),
                ConnectivityCallback(this, 0.toByte())
            )
        } catch (e: Exception) {
            // Same reporting path as the cleanup catch above, including the early return when
            // Crashlytics is absent.
            val crashlytics =
                ServiceRegistry.getInstance().get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
            if (crashlytics == null) {
                NullChecks.fail("FirebaseCrashlytics component is not present.")
                return
            }
            val core = crashlytics.core
            ErrorReporter.recordException(core, e, core.workers.common as ErrorHandler)
        }
        try {
            val cellularRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            connectivityManager.registerNetworkCallback(
                cellularRequest,
                ConnectivityCallback(this, 1.toByte())
            )
        } catch (e: Exception) {
            val crashlytics =
                ServiceRegistry.getInstance().get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
            if (crashlytics == null) {
                NullChecks.fail("FirebaseCrashlytics component is not present.")
                return
            }
            val core = crashlytics.core
            ErrorReporter.recordException(core, e, core.workers.common as ErrorHandler)
        }
        ContentHelper.updateActiveWidgets(this)
        AppHelpers.initApp(this)
        AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(this)
        // Tracking is initialized only when compassMinVersion lies in 0..26111313, the build
        // number that also appears in buildTag, and only while CompassHolder.compass is still
        // null. For example, a value of -1 or 26111314 leaves CompassHolder untouched. The check
        // reads AppConfig.configuration as it is at this point, before the saved configuration is
        // restored below.
        try {
            if (AppConfig.configuration.compassMinVersion >= 0 &&
                AppConfig.configuration.compassMinVersion <= 26111313 &&
                CompassHolder.compass == null
            ) {
                CompassTracking.initialize(this, AppConfig.compassAccountId)
                CompassHolder.compass = CompassTracking.getInstance()
                CompassHolder.multimedia = MultimediaTracking.getInstance()
                CompassHolder.enabled = true
            }
        } catch (ex: Exception) {
            val crashlytics =
                ServiceRegistry.getInstance().get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
            if (crashlytics == null) {
                NullChecks.fail("FirebaseCrashlytics component is not present.")
                return
            }
            val core = crashlytics.core
            ErrorReporter.recordException(core, ex, core.workers.common as ErrorHandler)
        }
        AnalyticsLogger.initialize(this)

        // AnalyticsLogger gets this Application through a lazy holder rather than a direct
        // reference.
        AnalyticsLogger.contextHolder = ContextLazy { this@Jeune }
        // The registry is initialized here, and the provider lookup below depends on it. The
        // non-null cast throws if the registry returns no provider.
        ServiceRegistry.initialize(this)
        remoteConfig =
            (ServiceRegistry.getInstance().get(RemoteConfigProvider::class.java) as RemoteConfigProvider).get("firebase")
        // The builder starts with a minimum fetch interval of 43200 and a timeout of 60. The
        // non-negative check below replaces the interval with 3600, and it would call
        // Checks.failArgument for a negative value.
        val settingsBuilder = FetchSettings()
        settingsBuilder.fetchTimeout = 60L
        settingsBuilder.minimumFetchInterval = 43200L
        if (3600L >= 0L) {
            settingsBuilder.minimumFetchInterval = 3600L
        } else {
            Checks.failArgument(
                StringConcat.surround(
                    3600L,
                    "Minimum interval between fetches has to be a non-negative number. ",
                    " is an invalid argument"
                )
            )
        }
        // Copies the builder's two values into a fresh FetchSettings, which ConfigFetchTask then
        // applies on the remote config's own executor.
        val settings = FetchSettings()
        settings.fetchTimeout = settingsBuilder.fetchTimeout
        settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
        remoteConfig?.let {
            TaskRunner.call(ConfigFetchTask(it, settings, 4.toByte()), it.executor)
        }
        // The ConfigListener is added to the update listener set and notifyChanged is called while
        // holding the set's lock, so no other holder of that lock sees the new listener before the
        // change notification.
        remoteConfig?.let {
            val listener = ConfigListener(this, 1.toByte())
            val updates = it.configUpdates
            synchronized(updates) {
                (updates.listeners as LinkedHashSet<Any>).add(listener)
                updates.notifyChanged()
            }
        }

        // AppConfig.configuration is replaced only when a non-empty JSON string is stored, and the
        // restored object then formats itself with this context. Otherwise the in-memory
        // configuration stays as it is.
        getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .getString("com.obvizo.jandroid.data.configuration_data", null)?.let {
                if (it.isNotEmpty()) {
                    AppConfig.configuration = AppConfig.gson.fromJson(
                        it,
                        com.obvizo.base.data.Configuration::class.java
                    )
                    AppConfig.configuration.formatConfiguration(this)
                }
            }
        // Device-level flags are cached in AppConfig. Missing keys fall back to 0 or false, and
        // premiumStatus falls back to -1.
        val deviceDataSharedPreferences =
            getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        AppConfig.accountDeletionValue =
            deviceDataSharedPreferences.getInt("com.obvizo.jandroid.device_data.account_deletion", 0)
        AppConfig.labFavouritesNew =
            deviceDataSharedPreferences.getInt("com.obvizo.jandroid.device_data.lab_favourites_new", 0)
        AppConfig.debugAnalytics =
            deviceDataSharedPreferences.getBoolean("com.obvizo.jandroid.device_data.debug_analytics", false)
        AppConfig.labReadGhost =
            deviceDataSharedPreferences.getBoolean("com.obvizo.jandroid.device_data.lab_read_ghost", false)
        AppConfig.premiumStatus =
            deviceDataSharedPreferences.getInt("com.obvizo.jandroid.device_data.one_signal_premium_status", -1)
        AppConfig.imageQuality = getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
            .getInt("com.obvizo.jandroid.settings.image_quality", 0)
        // -1 means no premium status was ever stored, so on a first launch setPremiumStatus is
        // called with 0.
        if (AppConfig.premiumStatus == -1) {
            AppHelpers.setPremiumStatus(this, 0)
        }

        // Runs only after remoteConfig and its fetch settings are in place; earlier it would be a
        // no-op.
        fetchRemoteConfig()

        val adsManager = MobileAdsManager.getInstance()
        run initAds@{
            // The ads block exits if initialization is already running or finished. Otherwise
            // isInitializing is set before the lock is released, so a concurrent caller backs off.
            synchronized(adsManager.stateLock) {
                if (adsManager.isInitializing) {
                    return@initAds
                }
                if (adsManager.isInitialized) {
                    return@initAds
                }
                adsManager.isInitializing = true
            }
            // Creating the setting manager, registering the adapter and choosing the init thread
            // all happen under settingManagerLock. A RemoteException is only logged, and SDK
            // initialization still goes ahead.
            synchronized(adsManager.settingManagerLock) {
                try {
                    adsManager.createSettingManager(this)
                    val settingManager = adsManager.settingManager
                    if (settingManager != null) {
                        settingManager.setInitializationListener(AdsInitListener(adsManager, 1.toByte()))
                        adsManager.settingManager.registerAdapter(AdapterCreator())
                    }
                } catch (e: RemoteException) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e)
                }
                AdFlags.initialize(this)
                // The background executor is used when initOnBackgroundThread and the
                // initOnBackground flag are both true. Otherwise the default executor is used when
                // initOnExecutor and that flag are true. Failing both, the SDK initializes
                // synchronously on the calling thread, which is the main thread in
                // Application.onCreate.
                if (AdSwitches.initOnBackgroundThread.get() as Boolean &&
                    AdConfig.instance.flags.getValue(AdFlags.initOnBackground) as Boolean
                ) {
                    AdLog.info("Initializing on bg thread")
                    AdExecutors.backgroundExecutor.execute(AdsInitTask(adsManager, 1.toByte()))
                } else if (AdSwitches.initOnExecutor.get() as Boolean &&
                    AdConfig.instance.flags.getValue(AdFlags.initOnBackground) as Boolean
                ) {
                    AdExecutors.defaultExecutor.execute(AdsInitTask(adsManager, 0.toByte()))
                } else {
                    AdLog.info("Initializing on calling thread")
                    adsManager.initializeSdk()
                }
                // The preloader holders are created right after initialization is started,
                // whichever thread runs it.
                adsManager.interstitialPreloader = AdSlotHolder(this, AdFormat.INTERSTITIAL)
                adsManager.rewardedPreloader = AdSlotHolder(this, AdFormat.REWARDED)
                adsManager.appOpenPreloader = AdSlotHolder(this, AdFormat.APP_OPEN_AD)
            }
        }

        TrackerHub.getSdk().debug.setAlertLevel(DebugLevel.NONE)
        TrackerHub.getSdk().debug.setLogLevel(DebugLevel.NONE)
        TrackerHub.getInAppMessages().setPaused(true)
        // The store tag is added only when the tags are null, lack the key or hold an empty value,
        // so an existing non-empty store tag is kept.
        val tags: Map<String, String>? = TrackerHub.getUser().tags
        if (tags == null || !tags.containsKey("store") || TextUtils.isEmpty(tags["store"])) {
            TrackerHub.getUser().addTag("store", "GooglePlay")
        }

        DebugFlags.configure(this, false)

        SubscriptionWorker.purchases
        SubscriptionRefresher.refresh(this, false)
        ContentHelper.notifyWidgetsDataChanged(this)
        WidgetScheduler.schedule(this)

        // Secure mode defaults to true when the key is absent and is turned off only when
        // isPremium returns true. A null account therefore counts as non-premium.
        SecureFlags.secureMode = getSharedPreferences(
            "com.obvizo.jandroid.device_data",
            Context.MODE_PRIVATE
        ).getBoolean("com.obvizo.jandroid.device_data.secure_mode", true) &&
                AppConfig.account?.isPremium() != true

        // One-time migration: the key is removed from the terms_last_modified_save file and the
        // done flag is stored, both with apply, so later launches skip it.
        val data =
            getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        // One-time removal of the stored "zone-geographique" last-modified entry
        if (!data.getBoolean("com.obvizo.jandroid.data.zone_geo_last_modified_was_removed", false)
        ) {
            val sharedPreferences = getSharedPreferences(
                "com.obvizo.jandroid.terms_last_modified_save",
                Context.MODE_PRIVATE
            )
            sharedPreferences.edit().remove("zone-geographique")
                .apply()
            getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putBoolean("com.obvizo.jandroid.data.zone_geo_last_modified_was_removed", true).apply()
        }
        AppHelpers.setPerformanceEnabled(this)

        registerActivityLifecycleCallbacks(ActivityCallbacks(this, 1.toByte()))

        // Connected last, so musicServiceBrowser is set only when every earlier step completed
        // without an early return.
        musicServiceBrowser = MediaManager.factory.connect(this, ComponentName(this, MusicService::class.java))
    }

    companion object {
        @JvmStatic
        fun scheduleBackgroundSyncs() {
            if (ServerFavouritesSynchronizationWorker.favouritesSyncPending &&
                AppConfig.account?.getUserId()?.isNotEmpty() == true
            ) {
                ServerFavouritesSynchronizationWorker.favouritesSyncTime =
                    System.currentTimeMillis()
                val favouritesRequest =
                    OneTimeWork.from(ServerFavouritesSynchronizationWorker::class.java)
                val workManager = WorkManagerImpl.getInstance()
                if (workManager == null) {
                    Checks.failState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
                    return
                }
                workManager.enqueue(favouritesRequest)
            }
            if (MyCategoriesSelectedSendWorker.sending) {
                MyCategoriesSync.send()
            }
            CompassHolder.sendPending()
        }

        @JvmStatic
        fun scheduleNewsletterWork() {
            val newsletterRequest = OneTimeWork.from(NewsletterWorker::class.java)
            val workManager = WorkManagerImpl.getInstance()
            if (workManager == null) {
                Checks.failState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
                return
            }
            workManager.enqueue(newsletterRequest)
            if (AppConfig.account?.getUserId()?.isNotEmpty() == true) {
                ServerFavouritesSynchronizationWorker.favouritesSyncTime =
                    System.currentTimeMillis()
                val favouritesRequest =
                    OneTimeWork.from(ServerFavouritesSynchronizationWorker::class.java)
                val favouritesWorkManager = WorkManagerImpl.getInstance()
                if (favouritesWorkManager == null) {
                    Checks.failState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
                    return
                }
                favouritesWorkManager.enqueue(favouritesRequest)
            }
            // Set before the history job regardless of sign-in state, so it is skipped only when
            // an earlier WorkManager lookup returned.
            SecureFlags.setRefreshNeeded(true)
            val input = LinkedHashMap<String, Any>()
            // The history worker receives "type" = 3 as its only input value.
            input["type"] = 3
            val workData = Data.Builder().putAll(input).build()
            val historyRequest = OneTimeWork.Builder(ServerReadingHistorySynchronizationWorker::class.java).setInputData(workData).build()
            val historyWorkManager = WorkManagerImpl.getInstance()
            if (historyWorkManager == null) {
                Checks.failState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
                return
            }
            historyWorkManager.enqueue(historyRequest)
        }

        /**
         * The target list for the pre-Android 13 path in applyLocale, built from the single tag
         * "fr".
         */
        @JvmField
        val localeList: LocaleSet = LocaleSet.fromTags("fr")

        /**
         * Locale.FRANCE carries both language fr and country FR. It is used for the JVM default
         * and the resource configuration, while the per-app locale lists carry only "fr".
         */
        @JvmField
        val frenchLocale: Locale = Locale.FRANCE

        @JvmStatic
        fun Context?.withFrenchLocale(): Context? {
            if (this == null) {
                return null
            }
            Locale.setDefault(frenchLocale)
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(frenchLocale)
            configuration.setLayoutDirection(frenchLocale)
            return createConfigurationContext(configuration)
        }
    }

    @LifecycleHook(LifecycleEvent.ON_STOP)
    fun onEnteredBackground() {
        AnalyticsLogger.logEvent("app_inactive", null)
        if (ArticleConstants.playingArticleId.isNotEmpty() && ArticleConstants.playingDuration > 0) {
            val bundle = Bundle()
            bundle.putString("article_id", ArticleConstants.playingArticleId)
            bundle.putString("playback_duration", ArticleConstants.playingDuration.toString())
            AnalyticsLogger.logEvent("audio_background_playback_started", bundle)
        }
    }

    @LifecycleHook(LifecycleEvent.ON_START)
    fun onEnteredForeground() {
        AnalyticsLogger.logEvent("app_active", null)
    }
}
