/*
 * Places the paywall's Compose content into an Android view hierarchy in one of several ways: over
 * the lower part of an existing view, as a bottom sheet, as a standalone ComposeView, or as a
 * composable lambda for embedding. Each entry point first writes a "_mode" value into the session
 * config with change events. Each then builds content that renders only while the loader option is
 * on or the tracker reports expanded. The overlay paths wait for the first pre-draw before moving
 * any views and store an onDismiss closure that reverses the change. runDismiss calls that
 * closure, or otherwise detaches the last created ComposeView, and then marks the tracker
 * expanded.
 */
package tech.talvodor.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.PaywallMode
import java.util.Locale

/**
 * Manages the paywall UI lifecycle - displaying paywalls in various modes.
 */
class PaywallView(
    private val host: PaywallTracker,
    private val index: Int
) {
    /**
     * The session's config, events and logger are shared by every method here.
     */
    private val session = host.host
    /**
     * Holds the most recent ComposeView built by any show method; each call replaces it, and
     * runDismiss removes this view when no onDismiss closure exists.
     */
    private var composeView: ComposeView? = null
    /**
     * Set only inside the pre-draw callbacks of attachInParent and attachInScrollView, so it stays
     * null until that first pre-draw has run.
     */
    private var onDismiss: (() -> Unit)? = null

    // Reads the "loaderEnabled" option; on a type mismatch it logs and falls back to the base value
    private val loaderEnabled: Boolean = session.config.let { config ->
        try {
            (config.customData[config.normalizeKey("loaderEnabled")]
                ?: config.baseData[config.normalizeKey("loaderEnabled")]) as Boolean
        } catch (e: Exception) {
            // A null or non-Boolean custom value makes the cast throw and lands here; the message
            // names the custom value's class, and the base value is used instead. The whole
            // property is read once, at construction.
            config.logger?.logError(
                "You cannot set a value of type " +
                    "${config.customData[config.normalizeKey("loaderEnabled")]?.javaClass}" +
                    " to <loaderEnabled> key",
                "CONFIG"
            )
            config.baseData[config.normalizeKey("loaderEnabled")] as Boolean
        }
    }

    /**
     * Overlays the paywall on the bottom part of parentView; the views are moved only at
     * parentView's next pre-draw, once its height is known.
     */
    fun showInView(parentView: ViewGroup, layoutParams: ViewGroup.LayoutParams?) {
        session.config.setVal("_mode", "hide", emitEventChange = true)

        val composeView = ComposeView(parentView.context).apply {
            id = View.generateViewId()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Nothing composes unless loaderEnabled is on or the tracker is expanded; because
                // isExpanded reads collected state, this block recomposes when expansion changes.
                if (!loaderEnabled && !isExpanded()) return@setContent
                PaywallTheme {
                    PaywallContent(tracker = host, onDismiss = { runDismiss() })
                }
            }
        }

        this.composeView = composeView

        // A scroll view holds a single child, so its content child is wrapped instead of the
        // scroll view itself.
        when (parentView) {
            is ScrollView, is NestedScrollView -> {
                attachInScrollView(parentView, composeView, layoutParams, index)
            }
            else -> {
                attachInParent(parentView, composeView, layoutParams, index)
            }
        }
    }

    fun showBottomSheet(parentView: ViewGroup, dismissCallback: (() -> Unit)?) {
        session.config.setVal("_mode", "bottom_sheet", emitEventChange = true)
        // A DISMISS_BOTTOM_SHEET event runs the caller's callback; the dismiss lambda passed in by
        // addComposeView is ignored here.
        session.events.listen(PaywallEvents.DISMISS_BOTTOM_SHEET, overridable = true,
            handler = { dismissCallback?.invoke() }, condition = null)
        addComposeView(parentView) { _ ->
            PaywallContent(tracker = host, isBottomSheet = true)
        }
    }

    /**
     * The caller attaches the returned view itself; the view is also remembered in composeView.
     */
    fun createComposeView(context: Context): ComposeView {
        session.config.setVal("_mode", "custom", emitEventChange = true)

        return ComposeView(context).apply {
            id = View.generateViewId()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                if (!loaderEnabled && !isExpanded()) return@setContent
                PaywallTheme {
                    PaywallContent(tracker = host)
                }
            }
        }.also { composeView = it }
    }

    /**
     * Appends the view as parentView's last child; content receives a dismiss lambda that removes
     * this same view from parentView, and a null content leaves an empty themed view.
     */
    fun addComposeView(parentView: ViewGroup, content: (@Composable (dismiss: () -> Unit) -> Unit)?) {
        val composeView = ComposeView(parentView.context).apply {
            id = View.generateViewId()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                if (!loaderEnabled && !isExpanded()) return@setContent
                PaywallTheme {
                    content?.invoke { parentView.removeView(this@apply) }
                }
            }
        }
        this.composeView = composeView

        parentView.addView(composeView)
        parentView.requestLayout()
    }

    @Composable
    fun paywallContent(
        modifier: Modifier,
        mode: PaywallMode,
        onDismiss: (() -> Unit)?
    ): @Composable () -> Unit {
        // When gated off, this returns an empty lambda before any listener is registered or _mode
        // is changed; otherwise registration and setVal run each time this function is called
        // during composition.
        if (!loaderEnabled && !isExpanded()) return {}

        if (onDismiss != null) {
            session.events.listen(PaywallEvents.DISMISS_BOTTOM_SHEET, overridable = true,
                handler = null, condition = { onDismiss() })
        }

        // Locale.ROOT keeps the lowercase mapping the same whatever the device locale is.
        session.config.setVal("_mode", mode.toString().lowercase(Locale.ROOT), emitEventChange = true)

        return {
            PaywallTheme {
                PaywallContent(
                    modifier,
                    host,
                    isBottomSheet = mode == PaywallMode.BOTTOM_SHEET,
                    isEmbedded = true
                )
            }
        }
    }

    // MARK: - Layout Management

    private fun attachInParent(
        parentView: ViewGroup,
        composeView: ComposeView,
        layoutParams: ViewGroup.LayoutParams?,
        index: Int
    ) {
        // parentView must already be attached; the wrapper later takes its slot at viewIndex.
        val superview = parentView.parent as ViewGroup
        val viewIndex = superview.indexOfChild(parentView)

        // Only margin-capable params are reused, and their topMargin gets overwritten with the
        // offset.
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams

        val wrapper = FrameLayout(parentView.context).apply {
            id = View.generateViewId()
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Deferred to the next pre-draw so that parentView.height holds a measured value.
        parentView.doOnPreDraw {
            // Constraints before the change, restored on dismiss
            val initialConstraints = ConstraintSet()
            if (superview is ConstraintLayout) {
                initialConstraints.clone(superview)
            }

            // Cuts the view by `index` percent and overlays the paywall from the cut
            val height = parentView.height
            // Example: height 1000, index 30 gives offset = 1000 - 30000/100 = 700. The view
            // becomes 800 tall, and the paywall starts 700 down, covering its last 100. Index 0
            // gives offset = height, and index 100 gives 0.
            val offset = height - index * height / 100
            parentView.layoutParams.height = offset + 100

            val defaultParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (marginParams != null) {
                marginParams.topMargin = offset
            }
            defaultParams.topMargin = offset
            composeView.layoutParams = marginParams ?: defaultParams

            // The wrapper stacks the original view and the paywall, then sits in the original
            // slot, so the sibling order is unchanged.
            superview.removeView(parentView)
            wrapper.addView(parentView)
            wrapper.addView(composeView)
            superview.addView(wrapper, viewIndex)

            if (superview is ConstraintLayout) {
                val constraints = ConstraintSet()
                constraints.clone(superview)
                // The wrapper now sits at viewIndex, and getChildAt returns null outside the child
                // range, so first or last slots skip a link. The top is first tied to the parent
                // and then re-tied below the previous sibling when one exists.
                val previous: View? = superview.getChildAt(viewIndex - 1)
                val next: View? = superview.getChildAt(viewIndex + 1)
                constraints.connect(wrapper.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraints.connect(wrapper.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraints.connect(wrapper.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                if (previous != null) {
                    constraints.connect(wrapper.id, ConstraintSet.TOP, previous.id, ConstraintSet.BOTTOM)
                }
                if (next != null) {
                    // Hangs the next sibling below the wrapper, so it moves down with the paywall.
                    constraints.connect(next.id, ConstraintSet.TOP, wrapper.id, ConstraintSet.BOTTOM)
                }
                constraints.applyTo(superview)
            }
            superview.requestLayout()

            // Restores the original height, the slot and the constraints cloned before the change;
            // any exception is logged under "ACCESS" instead of being thrown.
            this.onDismiss = {
                try {
                    wrapper.removeAllViews()
                    superview.removeView(wrapper)
                    parentView.layoutParams.height = height
                    superview.addView(parentView, viewIndex)
                    if (superview is ConstraintLayout) {
                        initialConstraints.applyTo(superview)
                    }
                    superview.requestLayout()
                } catch (e: Exception) {
                    session.logger.logError(e.message ?: "", "ACCESS")
                }
            }
        }
    }

    private fun attachInScrollView(
        parentView: ViewGroup,
        composeView: ComposeView,
        layoutParams: ViewGroup.LayoutParams?,
        index: Int
    ) {
        val wrapper = FrameLayout(parentView.context)
        // The scroll view's single child must be a ViewGroup; the wrapper reuses that child's
        // layout params object.
        val contentView = parentView.getChildAt(0) as ViewGroup
        wrapper.layoutParams = contentView.layoutParams

        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams

        parentView.doOnPreDraw {
            // Cuts the scroll content by `index` percent and overlays the paywall from the cut
            val height = contentView.height
            // Same offset arithmetic as in attachInParent, applied to the scroll content's
            // measured height.
            val offset = height - index * height / 100
            contentView.layoutParams.height = offset + 100

            val defaultParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            if (marginParams != null) {
                marginParams.topMargin = offset
            }
            defaultParams.topMargin = offset
            // Here the caller's params are used as given, of any type; only margin params received
            // the offset.
            composeView.layoutParams = layoutParams ?: defaultParams

            // The old child must come out before the wrapper goes in, since a scroll view accepts
            // one child.
            parentView.removeAllViews()
            wrapper.addView(contentView)
            wrapper.addView(composeView)
            parentView.addView(wrapper)
            parentView.requestLayout()

            // Puts the content child back, with its original height, as the scroll view's only
            // child; any exception is logged.
            this.onDismiss = {
                try {
                    wrapper.removeAllViews()
                    parentView.removeAllViews()
                    contentView.layoutParams.height = height
                    parentView.addView(contentView)
                    parentView.requestLayout()
                } catch (e: Exception) {
                    session.logger.logError(e.message ?: "", "ACCESS")
                }
            }
        }
    }

    // MARK: - Internal

    private fun runDismiss() {
        // invoke returns Unit, which is never null, so the fallback runs only when no onDismiss
        // closure exists, such as before the first pre-draw.
        onDismiss?.invoke() ?: run {
            try {
                val parent = composeView?.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(composeView)
                    parent.requestLayout()
                }
            } catch (e: Exception) {
                session.logger.logError(e.message ?: "", "ACCESS")
            }
        }
        // Set after either branch; a true value opens the loaderEnabled/isExpanded gate used by
        // every content builder here.
        host.mutableExpanded.value = true
    }

    /**
     * Must be called from composition; reading the collected state subscribes the caller, so it
     * recomposes when host.isExpanded changes.
     */
    @Composable
    private fun isExpanded(): Boolean = host.isExpanded.collectAsState().value
}
