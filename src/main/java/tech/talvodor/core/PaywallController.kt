/*
 * Builds paywall views from one shared configuration and the helpers that read it: a logger, an
 * API client, an event sender, a style builder, a renderer and an optional font loader. The
 * constructor puts the app id into the config and, in preview mode, adds a locked preview flag,
 * then builds every helper over that same config instance. createPaywall checks the app id,
 * resolves the percent, writes page type and percent back into the config, builds a Page and
 * tracker, and starts loading in the tracker's view-model scope. preloadFonts downloads fonts only
 * under the "block" strategy.
 */
package tech.talvodor.core

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.AccessStyles
import tech.talvodor.access.PaywallEvents

class PaywallController(
    appId: String,
    private val context: Context?,
    isPreview: Boolean
) {

    /**
     * Created on first access, which happens in init, so the config and every helper built from it
     * share one instance.
     */
    private val configHolder: Lazy<AccessConfig> = lazy { createConfig() }
    private val styleHolder: Lazy<StyleCache> = lazy { createStyleCache() }

    private val logger: ConfigLogger
    private val tracker: AccessApiClient
    private val sender: EventSender
    private val styles: AccessStyles
    private val renderer: PaywallRenderer
    private val fontLoader: FontLoader?

    private var currentPaywall: PaywallView? = null
    /**
     * Set only for the part of createPaywall after validation; a call that finds it set gets null.
     */
    private var loading: Boolean = false

    init {
        // Written before any helper exists, so each helper sees the app id from the start.
        configHolder.value.setVal("appId", appId, true)

        if (isPreview) {
            configHolder.value.setVal(
                key = "_isPreview",
                value = true,
                preventChange = true,
                forceOverride = true
            )
        }

        logger = ConfigLogger(configHolder.value)
        // Attached back to the config so the config's own logger calls, used in the type-mismatch
        // fallbacks below, have a target.
        configHolder.value.logger = logger

        tracker = AccessApiClient(logger, configHolder.value)
        sender = EventSender(logger, configHolder.value)
        styles = AccessStyles(logger)

        renderer = PaywallRenderer(configHolder.value, styleHolder.value)

        // Null when no context is given; preloadFonts returns early in that case.
        fontLoader = context?.let { FontLoader(configHolder.value, logger, it) }

    }

    fun createPaywall(
        pageType: String?,
        percent: Int?
    ): PaywallView? {
        if (loading) {
            logger.logWarning("Paywall is already loading", "ACCESS")
            return null
        }

        val config = configHolder.value

        // A custom value wins over the base value; a value of the wrong type falls back to the base one
        val appIdValue: String? = try {
            (config.customData[config.normalizeKey("appId")]
                ?: config.baseData[config.normalizeKey("appId")]) as String?
        } catch (e: Exception) {
            config.logger?.logError(
                "You cannot set a value of type ${config.customData[config.normalizeKey("appId")]?.javaClass} to <appId> key",
                "CONFIG"
            )
            config.baseData[config.normalizeKey("appId")] as String?
        }

        // True for a null or blank id: null compares as null != false, which is true.
        if (appIdValue?.isBlank() != false) {
            logger.logError(
                "Could not create paywall. Be sure to instantiate SDK with a value for the API key.",
                "ACCESS"
            )
            return null
        }

        // Set only after validation, so the early returns above leave the flag false.
        loading = true

        // An explicit argument wins over the config. With percent null and a custom "percent"
        // stored as a String, the cast fails, an error is logged, and the base value is used.
        val finalPercent = percent ?: try {
            (config.customData[config.normalizeKey("percent")]
                ?: config.baseData[config.normalizeKey("percent")]) as Int
        } catch (e: Exception) {
            config.logger?.logError(
                "You cannot set a value of type ${config.customData[config.normalizeKey("percent")]?.javaClass} to <percent> key",
                "CONFIG"
            )
            config.baseData[config.normalizeKey("percent")] as Int
        }

        // Stored without preventChange, so each later createPaywall call can overwrite page type
        // and percent.
        configHolder.value.setVal("page_type", pageType, preventChange = false)
        configHolder.value.setVal("percent", finalPercent, preventChange = false)

        val page = Page(
            config = configHolder.value,
            styleBuilder = styles,
            styles = styleHolder.value,
            renderer = renderer,
            events = sender,
            logger = logger,
            tracker = tracker,
            fontLoader = fontLoader
        )

        val paywallTracker = PaywallTracker(page = page)

        // launch returns at once, so the view below is returned before the loader has finished.
        paywallTracker.viewModelScope.launch {
            PaywallLoader(paywallTracker, this@PaywallController)
        }

        val paywallView = PaywallView(paywallTracker, finalPercent)
        currentPaywall = paywallView

        loading = false

        return paywallView
    }

    suspend fun preloadFonts(fonts: List<CustomFont>?) {
        val config = configHolder.value

        // A custom value wins over the base value; a value of the wrong type falls back to the base one
        val strategy = try {
            (config.customData[config.normalizeKey("fontLoadingStrategy")]
                ?: config.baseData[config.normalizeKey("fontLoadingStrategy")]) as String
        } catch (e: Exception) {
            config.logger?.logError(
                "You cannot set a value of type ${config.customData[config.normalizeKey("fontLoadingStrategy")]?.javaClass} to <fontLoadingStrategy> key",
                "CONFIG"
            )
            config.baseData[config.normalizeKey("fontLoadingStrategy")] as String
        }

        // Any strategy other than "block" skips preloading entirely.
        if (strategy != "block") {
            return
        }

        if (context == null) {
            logger.logWarning("Cannot use `block` font loading strategy, no context has been provided to Engage", "ACCESS")
            return
        }

        // A null font list ends preloading after a warning.
        if (fonts == null) {
            logger.logWarning("Cannot use `block` font loading strategy, no context has been provided to Engage", "ACCESS")
            return
        }

        fonts.forEach { font ->
            logger.logDebug("Preloading font `${font.name}` (${font.url})")
            // fontLoader is non-null here because it is built whenever a context exists, and the
            // context was checked above.
            fontLoader?.download(font.name, font.url)
        }
    }

    fun trackEvents(
        events: PaywallEvents,
        completion: Boolean,
        handler: ClickHandler? = null,
        onExit: (() -> Unit)? = null
    ) {
        sender.send(events, completion, handler, onExit)
    }

    companion object {
        private fun createConfig(): AccessConfig {
            return AccessConfig()
        }

        private fun createStyleCache(): StyleCache {
            return StyleCache()
        }
    }
}
