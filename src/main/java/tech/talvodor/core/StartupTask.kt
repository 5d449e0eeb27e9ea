/*
 * Wraps a wait on a PendingWork as a coroutine body. invokeSuspend calls PendingWork.await once,
 * moving index from 0 to 1 first, so a resume after suspension only rethrows a failure and then
 * finishes with Unit. The outcome of the wait is discarded in both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StartupTask(@JvmField val label: PendingWork, continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?),
    (CoroutineScope, Continuation<Unit>) -> Any? {
    @JvmField var index: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StartupTask(label, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return StartupTask(label, p2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val index = this.index
        // An index other than 0 or 1 means a resume reached a body that was never started, which
        // is reported as an error.
        if (index != 0) {
            if (index != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val work = this.label
            this.index = 1
            val outcome = PendingWork.await(work, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
