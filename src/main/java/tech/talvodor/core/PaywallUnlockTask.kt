/*
 * Decides from a paywall response whether the tracker is closed, and if release applies, emits a
 * release event, waits 500 ms for unlock actions, runs the optional callback, sends a page view
 * and marks the tracker expanded. The closed value is written before the early return, so it
 * changes even when nothing is released.
 */
package tech.talvodor.core

import kotlinx.coroutines.delay
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * Updates the paywall state and dispatches the release event once the paywall is released
 * */
class PaywallUnlockTask(
    private val advanced: Boolean,
    private val response: PaywallResponse,
    private val stateHolder: PaywallTracker,
    private val config: AccessConfig,
    private val analytics: Page,
    private val onComplete: (() -> Unit)?
) {
    suspend fun execute() {
        val state: Boolean
        // In advanced mode, closed means filtering the advanced content with
        // ContentPredicate.isAdvanced returns anything; a missing content list is filtered as
        // empty.
        if (advanced) {
            val hasAdvancedContent = TextHelpers.filterByPredicate(
                response.styles.advanced?.content ?: emptyList(),
                ContentPredicate.isAdvanced
            ).isNotEmpty()
            state = hasAdvancedContent
        } else {
            state = response.action == "unlock"
        }

        stateHolder.mutableClosed.value = state
        val disabled = response.action == "disabled"

        // The page type comes from custom data, falling back to base data; when the value found is
        // not a String, the cast fails, it is logged and the base data value is used.
        val isPremium = try {
            (config.customData[config.normalizeKey("pageType")]
                ?: config.baseData[config.normalizeKey("pageType")]) as String
        } catch(e: Exception) {
            config.logger?.log(
                "CONFIG",
                "You cannot set a value of type ${config.customData[config.normalizeKey("pageType")]?.javaClass} to <pageType> key"
            )
            config.baseData[config.normalizeKey("pageType")] as String
        } == "premium"

        val isFree = try {
            (config.customData[config.normalizeKey("pageType")]
                ?: config.baseData[config.normalizeKey("pageType")]) as String
        } catch(e: Exception) {
            config.logger?.log(
                "CONFIG",
                "You cannot set a value of type ${config.customData[config.normalizeKey("pageType")]?.javaClass} to <pageType> key"
            )
            config.baseData[config.normalizeKey("pageType")] as String
        } == "free"

        // Stops when the action is disabled, or when the page is not premium and is not a free
        // page in a free content context; for example, page type free with contextType content and
        // contextValue free goes on to release.
        if (disabled || (!isFree || response.contextType != "content" || response.contextValue != "free") && !isPremium) return

        analytics.eventEmitter.emit(
            PaywallEvents.RELEASE,
            mapOf(Pair("widget", response.action), Pair("actionName", response.actionName)),
            true
        )

        if (response.action == "unlock") {
            delay(500)
        }

        onComplete?.invoke()
        stateHolder.sendPageView()
        stateHolder.mutableExpanded.value = true
    }

    companion object {
        fun isShowAfterRelease(item: FormItem): Boolean {
            return item.settings?.showAfterRelease == true
        }
    }
}
