/*
 * Access forwards chained settings for config, styles, texts, variables and fonts into one
 * PaywallController, then builds paywall views from it and finally tears that state down again.
 * Each setter returns the same Access, so calls can be chained, and all of them write into holders
 * owned by the controller, so settings written before a create call are already in the controller
 * when it runs. destroy empties those same holders, so settings must be applied again after it.
 * readOnly is passed through for config, styles and texts, while fonts enforce it here by locking
 * keys.
 */
package tech.talvodor.access

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import tech.talvodor.core.ActionHandler2
import tech.talvodor.core.ComposeColors
import tech.talvodor.core.ListHelpers
import tech.talvodor.core.EventEmitter
import tech.talvodor.core.PaywallController
import tech.talvodor.core.StyleCache

@Keep
class Access @JvmOverloads constructor(appId: String, private val context: Context? = null, debug: Boolean = false) {
    companion object {
        const val FONT_LOADING_STRATEGY_BLOCK = "block"
        const val FONT_LOADING_STRATEGY_SWAP = "swap"
    }

    /**
     * Every method below reads this one controller; being internal, it is reachable from code in
     * the same module.
     */
    internal var paywall = PaywallController(appId, context, debug)

    /**
     * Applies the entries in the map's iteration order, exactly as config(key, value, readOnly)
     * would for each one; the holder value is cast to AccessConfig, so any other type throws
     * ClassCastException.
     */
    fun config(map: Map<String, Any?>, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            (paywall.configHolder.value as AccessConfig).setVal(key, value, readOnly)
        }
        return this
    }

    fun config(key: String, value: Any? = null, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        (paywall.configHolder.value as AccessConfig).setVal(key, value, readOnly)
        return this
    }

    fun styles(map: Map<String, Any?>, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            paywall.styles.setVal(key, value, readOnly)
        }
        return this
    }

    fun styles(key: String, value: Any? = null, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        paywall.styles.setVal(key, value, readOnly)
        return this
    }

    /**
     * locale is handed unchanged to the renderer for every entry, so one call sets texts for a
     * single locale.
     */
    fun texts(map: Map<String, String>, readOnly: Boolean? = null, locale: String? = null): Access {
        val paywall = this.paywall
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            paywall.renderer.setText(key, value, readOnly, locale)
        }
        return this
    }

    fun texts(key: String, text: String, readOnly: Boolean? = null, locale: String? = null): Access {
        val paywall = this.paywall
        paywall.renderer.setText(key, text, readOnly, locale)
        return this
    }

    /**
     * Values are stored through toString(), so 5 is kept as "5" and a null value as the text
     * "null"; unlike the other setters there is no readOnly option.
     */
    fun variables(map: Map<String, Any?>): Access {
        val paywall = this.paywall
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            val variableCache = paywall.styleHolder.value as StyleCache
            variableCache.values[key] = value.toString()
        }
        return this
    }

    fun variables(key: String, value: Any? = null): Access {
        val paywall = this.paywall
        val variableCache = paywall.styleHolder.value as StyleCache
        variableCache.values[key] = value.toString()
        return this
    }

    /**
     * If the controller has no font loader, the whole call does nothing. A locked key is skipped
     * before writing, and a key is locked only after its typeface is stored, so readOnly = true
     * both sets and freezes it: fonts("a", t1, true) followed by fonts("a", t2) leaves t1.
     */
    fun fonts(map: Map<String, Typeface>, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            val fontLoader = paywall.fontLoader
            if (fontLoader != null) {
                // Keys registered as read-only are never overwritten
                if (fontLoader.lockedKeys.contains(key)) {
                    continue
                }
                fontLoader.fonts[key] = value
                if (readOnly != null && readOnly) {
                    fontLoader.lockedKeys.add(key)
                }
            }
        }
        return this
    }

    /**
     * Same lock rule as the map version, applied to a single key.
     */
    fun fonts(key: String, typeface: Typeface, readOnly: Boolean? = null): Access {
        val paywall = this.paywall
        val fontLoader = paywall.fontLoader
        if (fontLoader != null && !fontLoader.lockedKeys.contains(key)) {
            fontLoader.fonts[key] = typeface
            if (readOnly != null && readOnly) {
                fontLoader.lockedKeys.add(key)
            }
        }
        return this
    }

    /**
     * When the controller returns no view, nothing is attached and Access is still returned.
     */
    fun createPaywall(pageType: String = "page", gravity: Int = 80, group: ViewGroup, params: ViewGroup.LayoutParams? = null): Access {
        val paywall = this.paywall
        val paywallView = paywall.createPaywall(pageType, gravity)
        if (paywallView != null) {
            paywallView.attachTo(group, params)
        }
        return this
    }

    /**
     * Passes null for gravity, unlike createPaywall, and attaches the view as a bottom sheet
     * inside group with the optional handler.
     */
    fun createBottomSheetPaywall(pageType: String = "page", group: ViewGroup, handler: ActionHandler2? = null): Access {
        val paywall = this.paywall
        val paywallView = paywall.createPaywall(pageType, null)
        if (paywallView != null) {
            paywallView.attachBottomSheet(group, handler)
        }
        return this
    }

    fun destroy() {
        val paywall = this.paywall
        val logger = paywall.logger
        logger.info("Flush started, closing all components")
        val current = paywall.currentPaywall
        if (current != null) {
            // DESTROY is emitted first, ahead of the cancel call on the view model's scope and the
            // view removal.
            EventEmitter.emit(current.environment.events, PaywallEvents.DESTROY, null, 6)
            ComposeColors.cancel(ListHelpers.scopeOf(current.viewModel), null)
            // The view is removed only when the view model is not already marked closed, with
            // closed.value cast to Boolean. A missing paywallView is logged as an error rather
            // than thrown.
            if (!(current.viewModel.closed.value as Boolean)) {
                if (current.paywallView == null) {
                    val paywallLogger = current.environment.logger
                    paywallLogger.error("Cannot destroy paywall. Paywall view does not exist", "ACCESS")
                } else {
                    current.removeView()
                    // Both references are cleared after removeView, so this paywall no longer
                    // refers to the detached views.
                    current.paywallView = null
                    current.parentView = null
                    val paywallLogger = current.environment.logger
                    paywallLogger.info("Flush completed, all components closed")
                }
            }
        }
        // Runs on every path, whether or not a paywall existed or its view could be removed.
        paywall.currentPaywall = null
        (paywall.configHolder.value as AccessConfig).reset()
        paywall.styles.reset()
        val renderer = paywall.renderer
        // Locks are cleared together with the texts, so keys set as read-only can be written again
        // after destroy.
        renderer.lockedKeys.clear()
        renderer.texts.clear()
        (paywall.styleHolder.value as StyleCache).values.clear()
        val sender = paywall.sender
        // Pending queue entries are dropped along with the listeners.
        sender.listeners.clear()
        sender.queue.clear()
    }

    internal fun reset() {}

    /**
     * Builds the view with the caller's context instead of attaching it to a parent, and returns
     * null when the controller creates no paywall view.
     */
    fun returnPaywallView(pageType: String = "page", context: Context): View? {
        val paywall = this.paywall
        val paywallView = paywall.createPaywall(pageType, null)
        if (paywallView != null) {
            return paywallView.createView(context)
        }
        return null
    }
}
