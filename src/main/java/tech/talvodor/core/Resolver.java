/*
 * AutoCloseable contract whose resolve takes a flag, a Function2 and a Continuation.
 */
package tech.talvodor.core;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface Resolver extends AutoCloseable {
    Object resolve(boolean z, Function2 status, Continuation continuation);
}
