/*
 * Kotlin suspend lambda taking two arguments that does no work of its own: both invoke and
 * invokeSuspend pass a value to ConfigFlag.throwOnFailure and then return null.
 */
package tech.talvodor.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendAction extends SuspendLambda implements Function2 {

    public SuspendAction(Continuation continuation) {
        // The 2 is the lambda's arity, matching Function2.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendAction(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        new SuspendAction(continuation);
        ConfigFlag.throwOnFailure(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConfigFlag.throwOnFailure(obj);
        return null;
    }
}
