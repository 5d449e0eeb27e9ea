// Stand-in for Compose UI's node helpers (renamed).
package tech.talvodor.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector

/**
 * materializeModifier returns its modifier as is, whereas Compose's materialize expands composed
 * modifiers.
 */
object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: UiNode): UiLayoutNode =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: UiModifier): UiModifier = modifier

    @JvmStatic
    fun popOrNull(stack: MutableVector<UiNode>?): UiNode? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
