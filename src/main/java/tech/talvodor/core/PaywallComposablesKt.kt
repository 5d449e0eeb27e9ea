/*
 * Draws the paywall's "no thanks" text and handles its tap. NoThanksButton takes its Composer
 * explicitly: it reads the paywall actions, fallback action and response from composition locals,
 * gets its text from buildMessage for the page and key "no_thanks", and remembers a click handler
 * that is rebuilt only when its inputs change. On tap, handleNoThanksClick sends a tracking map
 * whose widget comes from resolveTrackedAction, emits an alternative-click event, then runs the
 * caller's handler if given, otherwise the fallback leave action unless a listener prevented the
 * default.
 */
package tech.talvodor.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * "No thanks" text button of the paywall, with the composer passed explicitly.
 */
fun NoThanksButton(
    w: ActionHandler2?,
    fv: ComposeTextStyle,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    var m: ActionHandler2? = w
    var fv1: ComposeTextStyle = fv
    val restartGroup = composer.startRestartGroup(1675419093)
    // Bit 1 of changed1 marks w as defaulted, which later sets m to null.
    val d = changed1 and 1
    var changed3: Int = if (d != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or if (restartGroup.l(w)) 4 else 2
    } else {
        changed
    }
    if ((changed and 48) == 0) {
        changed3 = changed3 or if ((changed1 and 2) == 0 && com.obvizo.jandroid.R(fv)) 32 else 16
    }
    if (restartGroup.H(changed3 and 1, (changed3 and 19) != 18)) {
        restartGroup.q()
        if ((changed and 1) != 0 && !restartGroup.E()) {
            restartGroup.y()
            if ((changed1 and 2) != 0) {
                // -113 is ~112, clearing bits 16, 32 and 64 that carry fv's change state once fv
                // is replaced by the default.
                changed3 = changed3 and -113
            }
        } else {
            if (d != 0) {
                m = null
            }
            if ((changed1 and 2) != 0) {
                changed3 = changed3 and -113
                fv1 = ComposeTextStyle.Default
            }
        }
        restartGroup.Q()
        val localPaywallContext =
            restartGroup.consume(CompositionLocals2.localActions) as PaywallActions
        val localFallbackHandler =
            restartGroup.consume(CompositionLocals2.localDefaultAction) as DefaultAction
        val paywallResponse =
            (restartGroup.consume(CompositionLocals2.localResponse) as ResponseHolder).response
        val page = localPaywallContext.page
        val buildMessage = buildMessage(
            paywallResponse,
            page,
            "no_thanks",
            emptyMap()
        )

        // Non-short-circuit checks so every changed-call is recorded by the composer
        val changed4: Boolean = ((changed3 and 14) == 4) or
            (restartGroup.l(localPaywallContext) or restartGroup.l(page) or restartGroup.l(paywallResponse)) or
            restartGroup.l(localFallbackHandler)
        var rememberedValue: Any? = restartGroup.g()
        // Composer.Empty means nothing is stored yet, so the first composition always builds the
        // handler.
        if (changed4 || rememberedValue === Composer.Empty) {
            val onClick = m
            // The handler captures m at build time, so a different m reaches it only through a
            // rebuild.
            val value30 = ActionHandler2 {
                handleNoThanksClick(
                    localPaywallContext,
                    page,
                    paywallResponse,
                    onClick,
                    localFallbackHandler
                )
            }
            restartGroup.J(value30)
            rememberedValue = value30
        }
        // (changed3 shl 18) and 0x1c00000 moves fv's bits 0x70 up to 0x1c00000, since 0x70 shl 18
        // equals 0x1c00000.
        ComposeStateLocals.text(
            buildMessage, ConfigFlag.clickable(
                ComposeModifierCompanion.INSTANCE,
                false,
                null,
                rememberedValue as ActionHandler2,
                15
            ), ComposeColors.textColor,
            0L,
            null,
            null,
            fv1,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            restartGroup,
            (changed3 shl 18) and 0x1c00000 or 384,
            0,
            262008
        )
    } else {
        restartGroup.y()
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Recomposition calls this function again with the same values and bit 1 set in changed.
        endRestartGroup.updateScope { nextComposer, _ ->
            NoThanksButton(m, fv1, nextComposer, updateChangedFlags(changed or 1), changed1)
        }
    }
}

/**
 * Returns the original action when the config enables "trackOriginalAction" and it is set, else the action.
 */
fun resolveTrackedAction(page: Page, info: PaywallResponse): String? {
    val config = page.config
    val v1: String = info.originalAction
    val v2: String = info.action
    // customData is checked before baseData; a missing key in both, or a non-Boolean value, throws
    // and lands in the catch.
    val trackOriginalAction: Boolean = try {
        (config.customData[config.normalizeKey("trackOriginalAction")]
            ?: config.baseData[config.normalizeKey("trackOriginalAction")]) as Boolean
    } catch (err: java.lang.Exception) {
        val logger = config.logger
        if (logger != null) {
            val value = config.customData[config.normalizeKey("trackOriginalAction")]
            ConfigWarnings.report(
                "You cannot set a value of type ",
                value?.javaClass,
                " to <trackOriginalAction> key",
                logger,
                "CONFIG"
            )
        }
        // Only baseData is used here; an exception from this cast is not caught.
        config.baseData[config.normalizeKey("trackOriginalAction")] as Boolean
    }
    // E.g. with the flag true, originalAction "a" and action "b" give "a"; an empty originalAction
    // gives "b".
    return if (trackOriginalAction && !v1.isEmpty()) v1 else v2
}

fun handleNoThanksClick(
    actions: PaywallActions,
    page: Page,
    response: PaywallResponse,
    onClick: ActionHandler2?,
    leaveAction: DefaultAction
) {
    // Tracking uses the resolved widget, while the emitted event below always uses
    // response.action.
    actions.tracker.invoke(
        MapHelpers.toMap(
            *arrayOf<Pair2>(
                Pair2(
                    "action",
                    "click"
                ),
                Pair2("widget", resolveTrackedAction(page, response)),
                Pair2("button", "no_thanks")
            )
        ),
        false
    )
    val eventEmitter: EventEmitter =
        page.eventEmitter
    val paywallEvents: PaywallEvents =
        PaywallEvents.ALTERNATIVE_CLICK
    val param0 = Pair2(
        "widget",
        response.action
    )
    val params = MapHelpers.toMap(
        *arrayOf<Pair2>(
            param0, Pair2(
                "actionName",
                response.actionName
            ), Pair2("button", "no_thanks")
        )
    )
    // Listeners are notified before either handler runs, so they get the event even when onClick
    // is set.
    val results = eventEmitter.emit(paywallEvents, params)
    // A caller-supplied handler replaces the fallback, and listener results are ignored.
    if (onClick != null) {
        onClick.invoke()
        return
    }
    // Any single result with defaultPrevented stops the fallback; with no results the leave action
    // runs.
    if (results.isNotEmpty()) {
        val iterator = results.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            if ((iterator.next() as EventResult).defaultPrevented) {
                page.logger.logDebug("No Thanks click default behaviour prevented")
                return
            }
        }
    }
    leaveAction.handler.invoke()
}
