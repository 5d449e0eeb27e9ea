/*
 * Declares one method that produces a value, given a coroutine continuation.
 */
package tech.talvodor.core;

public interface Producer {

    Object produce(CoroutineContinuation continuation);
}
