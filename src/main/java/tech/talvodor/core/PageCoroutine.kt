/*
 * PageCoroutine is a two-argument suspend lambda, taking a scope and a continuation, whose kind
 * byte selects one of two bodies that move a pager to pageIndex. Kind 0 works on a ValueHolder and
 * skips the scroll when its state is busy or it already shows pageIndex. Any other kind asks a
 * PageHolder's controller to scroll with no check. invoke makes a fresh copy through create and
 * runs invokeSuspend on it, and the resumed flag tells the first run apart from the resume after a
 * suspended scroll.
 */
package tech.talvodor.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PageCoroutine(
    val receiver: Any?,
    val pageIndex: Int,
    completion: Continuation<Unit>?,
    val kind: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * Set just before the scroll starts; when invokeSuspend runs again with it true, it only
     * rethrows a failed result and finishes.
     */
    var resumed = false

    /**
     * Keeps receiver and pageIndex but takes the new completion, so each invoke gets its own
     * state. kind 0 stays 0 and any other kind becomes 1; a receiver of the wrong type throws
     * ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (kind.toInt()) {
            0 -> PageCoroutine(receiver as ValueHolder, pageIndex, completion as Continuation<Unit?>, 0)
            else -> PageCoroutine(receiver as PageHolder, pageIndex, completion as Continuation<Unit?>, 1)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit?>): Any? {
        val unitValue = Unit
        val scope = p1
        val continuation = p2
        return when (kind.toInt()) {
            // Both branches act the same way: a new instance from create runs with Unit as its
            // input.
            0 -> (create(scope, continuation) as PageCoroutine).invokeSuspend(unitValue)
            else -> (create(scope, continuation) as PageCoroutine).invokeSuspend(unitValue)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        var result: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val holder = receiver as ValueHolder
                val wasResumed = this.resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultKt.throwOnFailure(value)
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultKt.throwOnFailure(value)
                    // For example, with currentIndex 2 and pageIndex 2 there is no scroll, result
                    // stays Unit and resumed stays false.
                    if (!holder.state.isBusy() && holder.currentIndex() != this.pageIndex) {
                        this.resumed = true
                        // Returning COROUTINE_SUSPENDED tells the caller the scroll is still
                        // running; otherwise Unit comes back at once.
                        if (ValueHolder.scrollTo(holder, this.pageIndex, this) == suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            else -> {
                val wasResumed = this.resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultKt.throwOnFailure(value)
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultKt.throwOnFailure(value)
                    val controller = (this.receiver as PageHolder).controller
                    // Unlike kind 0, nothing is checked for busy state or current index before
                    // scrolling.
                    this.resumed = true
                    if (controller.scrollTo(this.pageIndex, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
