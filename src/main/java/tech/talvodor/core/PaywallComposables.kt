/*
 * Decides whether and how to show a paywall, working from the tracker's response and the access
 * config. PaywallWidget collects the tracker's flows and works out the visibility and button
 * flags. It then hands either an unlock notice or the paywall column to PaywallContent, which
 * installs PaywallScope and, through ProvideWidgetLocals, a LocalPaywallPage holder. The showSheet
 * and sheetValue states are remembered in PaywallWidget and shared two ways: the holder's
 * openSheet and closeSheet callbacks write them, and PaywallColumn's bottom sheet reads them. The
 * seen event fires later, from the card's layout position.
 */
package tech.talvodor.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * Entry composable: every flag below is remembered per response object, so a new response
 * recomputes them all, while config changes alone do not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallWidget(
    modifier: Modifier = Modifier,
    viewModel: PaywallTracker = viewModel(),
    onClose: (() -> Unit)? = null,
    isDismissible: Boolean = false,
    isFullscreen: Boolean = false
) {
    val view = LocalView.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isPaywallSeen = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val sheetValue = remember { mutableStateOf<String?>(null) }
    val isReady = viewModel.ready.collectAsState().value
    val isClosed = viewModel.closed.collectAsState().value
    val isExpanded = viewModel.expanded.collectAsState().value
    val page = viewModel.host
    val config = page.config
    val widgetState = viewModel.state.collectAsState()
    val formState = viewModel.formState.collectAsState()
    val response = widgetState.value.response
    // Advanced mode needs both the "advanced" layout name and a non-null advanced style block; if
    // either is missing, the standard layout is used.
    val isAdvancedMode = response.styles.layout == "advanced" && response.styles.advanced != null

    // Keyed on response, so onPaywallDisplayed runs once per new response with the isExpanded
    // value of that moment; a later change to isExpanded alone does not rerun it.
    LaunchedEffect(response) {
        onPaywallDisplayed(isFullscreen, isExpanded, view, viewModel, isDismissible)
    }

    // The widget is shown when forced, on premium pages, or on free content pages
    val showWidget = remember(response) {
        val forceWidget: String? = config.configValue("forceWidget")
        val isForced = if (forceWidget == null || forceWidget.isEmpty()) {
            config.configValue<String>("pageType") == "premium"
        } else {
            true
        }
        // Because && binds tighter than ||, a contextType of "advanced" makes this true whatever
        // the pageType is. For example, pageType "free" with contextType "content" and
        // contextValue "paid" gives false.
        val isFreeContent = config.configValue<String>("pageType") == "free" &&
            response.contextType == "content" && response.contextValue == "free" ||
            response.contextType == "advanced"
        isForced || isFreeContent
    }

    val isUnlockAction = remember(response) { ActionGroups.unlockActions.contains(response.action) }

    // True when the configured alternative widget is the action already being shown; this hides
    // the alternative button so it cannot point to itself.
    val isCurrentWidget = remember(response) {
        config.configValue<String>("alternativeWidget") == response.action
    }

    val showAlternativeButton = remember(response) {
        config.configValue<Boolean>("alternativeEnabled") &&
            config.configValue<String>("alternativeWidget") != "none" &&
            ActionGroups.alternativeActions.contains(response.action) &&
            !isCurrentWidget
    }

    // Only one of the two buttons can be shown, because the subscription button requires the
    // alternative button to be off.
    val showSubscriptionButton = remember(response) {
        !showAlternativeButton &&
            !ActionGroups.noSubscriptionButtonActions.contains(response.action) &&
            config.configValue<Boolean>("subscriptionButtonEnabled")
    }

    val action = remember(response) { response.action }

    // The remembered values above are still computed on a hidden pass, so they stay in step with
    // the response.
    if (!showWidget) return

    if (isUnlockAction) {
        // Among the unlock actions, only "unlock" draws the notice; the others draw nothing but
        // still start the unlock task below.
        if (response.action == "unlock") {
            PaywallContent(
                response,
                formState,
                viewModel,
                isAdvancedMode,
                config,
                page,
                onClose,
                showSubscriptionButton,
                showAlternativeButton,
                action,
                isDismissible,
                isReady,
                isClosed,
                showSheet,
                sheetValue
            ) {
                PaywallPage(page)
            }
        }

        if (!isClosed) {
            // Runs in the tracker's viewModelScope, so the task is tied to the tracker's lifetime
            // rather than this composable's.
            viewModel.viewModelScope.launch {
                PaywallUnlockTask(isAdvancedMode, response, viewModel, config, page, onClose)
            }
        }

        return
    }

    // Every action that is not an unlock action gets the full paywall column.
    PaywallContent(
        response,
        formState,
        viewModel,
        isAdvancedMode,
        config,
        page,
        onClose,
        showSubscriptionButton,
        showAlternativeButton,
        action,
        isDismissible,
        isReady,
        isClosed,
        showSheet,
        sheetValue
    ) {
        PaywallColumn(
            isDismissible,
            isReady,
            viewModel,
            sheetState,
            modifier,
            isFullscreen,
            isExpanded,
            isAdvancedMode,
            isPaywallSeen,
            showSheet,
            sheetValue
        )
    }
}

/**
 * Wraps the callbacks in remember with their inputs as keys, so the holder gets the same lambda
 * instances until those inputs change. openSheet and closeSheet have no keys because they capture
 * the MutableState objects themselves, which PaywallWidget already remembers.
 */
@Composable
fun ProvideWidgetLocals(
    viewModel: PaywallTracker,
    isAdvancedMode: Boolean,
    response: PaywallResponse,
    config: AccessConfig,
    page: Page,
    onClose: (() -> Unit)?,
    showSubscriptionButton: Boolean,
    showAlternativeButton: Boolean,
    action: String,
    isDismissible: Boolean,
    isReady: Boolean,
    isClosed: Boolean,
    showSheet: MutableState<Boolean>,
    sheetValue: MutableState<String?>,
    content: @Composable () -> Unit
) {
    val onCloseClick = remember(viewModel, isAdvancedMode, response, config, page, onClose) {
        { closePaywall(viewModel, isAdvancedMode, response, config, page, onClose) }
    }
    val onTrack = remember(viewModel) {
        { data: Map<String, Any?>, force: Boolean -> trackEvents(viewModel, data, force) }
    }
    val isLoginEnabled = remember(config) { { isLoginClick(config) } }
    val trackedAction = remember(response, config) { { getTrackedAction(response, config) } }
    // Reading the state values here means this provider recomposes when the sheet opens or closes,
    // so the holder always carries current values.
    val isSheetVisible = showSheet.value
    val currentSheetValue = sheetValue.value
    val openSheet = remember {
        { value: String? ->
            sheetValue.value = value
            showSheet.value = true
        }
    }
    val closeSheet = remember { { resetStates(showSheet, sheetValue) } }

    CompositionLocalProvider(
        LocalPaywallPage provides PaywallPageHolder(
            onCloseClick,
            onTrack,
            isLoginEnabled,
            showSubscriptionButton,
            showAlternativeButton,
            action,
            trackedAction,
            page,
            isSheetVisible,
            currentSheetValue,
            openSheet,
            closeSheet,
            isAdvancedMode,
            isDismissible,
            isReady,
            isClosed
        )
    ) {
        content()
    }
}

@Composable
fun PaywallPage(page: Page) {
    PaywallContainer(styles = page.styles, texts = page.texts) {
        UnlockNotice()
    }
}

/**
 * When the paywall is dismissible and ready, the compact form replaces the animated card.
 * Otherwise AnimatedContent fades between the not-ready and ready states of the card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallColumn(
    isDismissible: Boolean,
    isReady: Boolean,
    viewModel: PaywallTracker,
    sheetState: SheetState,
    modifier: Modifier,
    isFullscreen: Boolean,
    isExpanded: Boolean,
    isAdvancedMode: Boolean,
    isPaywallSeen: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    sheetValue: MutableState<String?>
) {
    if (isDismissible && isReady) {
        CompactPaywall(viewModel)
    } else {
        AnimatedContent(
            targetState = isReady,
            transitionSpec = { fadeTransition(this) },
            label = ""
        ) { visible ->
            AnimatedPaywallCard(
                modifier,
                isFullscreen,
                isExpanded,
                viewModel,
                isDismissible,
                isAdvancedMode,
                isPaywallSeen,
                visible
            )
        }
    }

    // The sheet is drawn in both branches. Dismissing it clears both states, so the next openSheet
    // starts from a null value.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { resetStates(showSheet, sheetValue) },
            modifier = Modifier.fillMaxWidth().zIndex(2f),
            sheetState = sheetState
        ) {
            PaywallSheetContent()
        }
    }
}

/**
 * Enter and exit each last 100 ms and are built as one ContentTransform, so the old and new
 * content fade at the same time.
 */
fun fadeTransition(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
    val enter = fadeIn(animationSpec = tween(durationMillis = 100))
    val exit = fadeOut(animationSpec = tween(durationMillis = 100))
    return ContentTransform(enter, exit)
}

/**
 * When visible is false nothing is emitted, so the not-ready state fades to an empty slot. The
 * shadow is added only to a card that is neither dismissible nor advanced.
 */
@Composable
fun AnimatedPaywallCard(
    modifier: Modifier,
    isFullscreen: Boolean,
    isExpanded: Boolean,
    viewModel: PaywallTracker,
    isDismissible: Boolean,
    isAdvancedMode: Boolean,
    isPaywallSeen: MutableState<Boolean>,
    visible: Boolean
) {
    if (visible) {
        // isPaywallSeen is not a key because it is a MutableState that is read when the callback
        // runs.
        val onPositioned = remember(isFullscreen, isExpanded, viewModel) {
            { coordinates: LayoutCoordinates ->
                trackWidgetSeen(isFullscreen, isExpanded, viewModel, isPaywallSeen, coordinates)
            }
        }
        val boxModifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .onGloballyPositioned(onPositioned)
        Box(
            modifier = boxModifier.then(
                if (!isDismissible && !isAdvancedMode) Modifier.shadow(4.dp) else Modifier
            )
        ) {
            PaywallCard(viewModel)
        }
    }
}

/**
 * Called on every global position change, but it does work only while fullscreen, expanded and not
 * yet seen.
 */
fun trackWidgetSeen(
    isFullscreen: Boolean,
    isExpanded: Boolean,
    viewModel: PaywallTracker,
    isPaywallSeen: MutableState<Boolean>,
    coordinates: LayoutCoordinates
) {
    if (isFullscreen && !isPaywallSeen.value && isExpanded) {
        val page = viewModel.host
        val response = viewModel.state.value.response
        val visibleBounds = coordinates.boundsInWindow()
        val bounds = coordinates.boundsInRoot()

        // The paywall counts as seen once at least 10% of its height is visible
        if ((visibleBounds.bottom - visibleBounds.top) / (bounds.bottom - bounds.top) * 100.0f >= 10.0f) {
            // The flag is set before emitting, so repeated layout passes fire the events only once
            // while this remembered state lives.
            isPaywallSeen.value = true

            // The host event carries both the widget action and its display name, while the
            // tracker call below records only the action.
            page.sender.emit(
                PaywallEvents.PAYWALL_SEEN,
                mapOf(
                    "widget" to response.action,
                    "actionName" to response.actionName
                )
            )

            viewModel.trackEvent(
                mapOf(
                    "action" to "widget-seen",
                    "widget" to response.action
                ),
                false
            )
        }
    }
}

@Composable
fun UnlockNotice() {
    // Remembered without a key, so once dismissed the notice stays hidden until UnlockNotice
    // leaves the composition and returns.
    val isVisible = remember { mutableStateOf(true) }
    if (!isVisible.value) return
    UnlockDialog(onDismiss = { dismissState(isVisible) })
}

fun isLoginClick(config: AccessConfig): Boolean = config.configValue("loginButtonEnabled")

/**
 * The original action wins only when the flag is on and the original action is non-empty. For
 * example, trackOriginalAction true with originalAction "" still returns response.action.
 */
fun getTrackedAction(response: PaywallResponse, config: AccessConfig): String {
    val originalAction = response.originalAction
    val effectiveAction = response.action
    val trackOriginal: Boolean = config.configValue("trackOriginalAction")
    return if (trackOriginal && originalAction.isNotEmpty()) originalAction else effectiveAction
}

@Composable
fun PaywallContent(
    response: PaywallResponse,
    formState: State<ObjectHolder>,
    viewModel: PaywallTracker,
    isAdvancedMode: Boolean,
    config: AccessConfig,
    page: Page,
    onClose: (() -> Unit)?,
    showSubscriptionButton: Boolean,
    showAlternativeButton: Boolean,
    action: String,
    isDismissible: Boolean,
    isReady: Boolean,
    isClosed: Boolean,
    showSheet: MutableState<Boolean>,
    sheetValue: MutableState<String?>,
    content: @Composable () -> Unit
) {
    // formState.value is read here, so any change to the form state recomposes this scope and the
    // content inside it.
    PaywallScope(PaywallContext(response, formState.value, viewModel)) {
        ProvideWidgetLocals(
            viewModel,
            isAdvancedMode,
            response,
            config,
            page,
            onClose,
            showSubscriptionButton,
            showAlternativeButton,
            action,
            isDismissible,
            isReady,
            isClosed,
            showSheet,
            sheetValue,
            content
        )
    }
}

// Reads a config value, falling back to the base value when the custom one has the wrong type
private inline fun <reified T> AccessConfig.configValue(key: String): T {
    // Because T is reified, the cast is checked at runtime: a custom value of another type throws
    // into the catch. The key is normalized before each lookup, and a custom value that is present
    // takes priority over the base value.
    return try {
        (customData[normalizeKey(key)] ?: baseData[normalizeKey(key)]) as T
    } catch (e: Exception) {
        logger?.error(
            "CONFIG",
            "You cannot set a value of type ${customData[normalizeKey(key)]?.javaClass} to <$key> key"
        )
        // This fallback cast sits outside the try, so a base value that also fails the cast throws
        // to the caller.
        baseData[normalizeKey(key)] as T
    }
}

/**
 * Used both by the sheet's dismiss request and by closeSheet: it hides the sheet and clears its
 * value together.
 */
private fun resetStates(
    dismissed: MutableState<Boolean>,
    skipped: MutableState<String?>,
) {
    dismissed.value = false
    skipped.value = null
}

/**
 * Passes force through unchanged, so the caller decides whether the event is forced.
 */
private fun trackEvents(
    viewModel: PaywallTracker,
    extra: Map<String, Any?>,
    force: Boolean
) { viewModel.trackEvent(extra, force) }

private fun dismissState(state: MutableState<Boolean>) {
    state.value = false
}
