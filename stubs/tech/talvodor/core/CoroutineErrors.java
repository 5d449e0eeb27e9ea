// Stand-in for kotlinx.coroutines' handleCoroutineException (renamed); hands on to kotlinx.coroutines.
package tech.talvodor.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void handle(CoroutineContext context, Throwable error) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, error);
    }
}
