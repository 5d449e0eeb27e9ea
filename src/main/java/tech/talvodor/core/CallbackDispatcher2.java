/*
 * Fires a named callback as a suspending call given a Kotlin Continuation.
 */
package tech.talvodor.core;

import kotlin.coroutines.Continuation;

public interface CallbackDispatcher2 {
    Object fireCallback(final String callbackName, final Continuation continuation);
}
