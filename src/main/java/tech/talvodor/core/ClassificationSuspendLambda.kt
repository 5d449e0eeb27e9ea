/*
 * Wraps one of two suspend actions behind a single function type, and the constructor used fixes
 * which one runs. The target, payload and budget fields are reused with different meanings per
 * kind: a classifier, its text and a budget, or a scroll state, a tracker and an offset. When
 * called, kind 0 classifies the text, and kind 1 springs a scroll across a computed distance.
 */
package tech.talvodor.core

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring

// Suspend block shared by two call sites; [kind] picks text classification (0) or a scroll animation (1).
class ClassificationSuspendLambda private constructor(
    private val kind: Byte,
    private val target: Any,
    private val payload: Any,
    private val budget: Long
) : suspend (Any?) -> Unit {

    /**
     * Kind 0 keeps the classifier in target and the text in payload.
     */
    constructor(budget: Long, normalized: CharSequence, fastClassifier: FastClassifier) :
        this(0, fastClassifier, normalized, budget)

    /**
     * Kind 1 keeps the offset in budget, which invoke converts to a distance.
     */
    constructor(scrollState: ScrollingState, offset: Long, tracker: ScrollTracker) :
        this(1, scrollState, tracker, offset)

    /**
     * The argument must match the kind, a TextClassifier for 0 and a ScrollHandle otherwise, or
     * the cast throws ClassCastException.
     */
    override suspend fun invoke(argument: Any?) {
        when (kind.toInt()) {
            0 -> {
                val textClassifier = argument as TextClassifier
                val fastClassifier = target as FastClassifier
                val text = payload as CharSequence
                fastClassifier.classify(text, budget, textClassifier)
            }
            else -> {
                val scrollState = target as ScrollingState
                val handle = argument as ScrollHandle
                val distance = scrollState.toDistance(budget)
                val tracker = payload as ScrollTracker
                // Animates from 0 to the distance with zero starting velocity, and ScrollStepBlock
                // receives each frame.
                animate(0f, distance, 0f, spring(), ScrollStepBlock(tracker, scrollState, handle, 3))
            }
        }
    }
}
