/*
 * Runs one form submission as a coroutine body. invoke builds a fresh copy holding the same
 * tracker and JSON payload and starts it, and invokeSuspend passes the payload to the host
 * config's submitForm with itself as the continuation. The label field records whether that call
 * has already been made, so a resume after suspension returns the submission's outcome instead of
 * submitting again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class JsonFetcher(
    @JvmField val painter: PaywallTracker,
    @JvmField val payload: JSONObject,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    (CoroutineScope, Continuation<Unit>) -> Any? {

    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return JsonFetcher(this.painter, this.payload, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return JsonFetcher(this.painter, this.payload, p2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                return result.getOrThrow()
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        val config = this.painter.host.config
        val payload = this.payload
        // Label moves to 1 before the call so that, if submitForm suspends, the later resume takes
        // the label-1 branch and returns or rethrows its result.
        this.label = 1
        val response = config.submitForm(payload, true, this)
        val suspended = COROUTINE_SUSPENDED
        if (response === suspended) {
            return suspended
        }
        return response
    }
}
