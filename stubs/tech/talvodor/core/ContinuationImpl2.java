// Stand-in for Kotlin's coroutine ContinuationImpl (renamed); hands on to the Kotlin standard library's own.
package tech.talvodor.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationImpl2 extends ContinuationImpl {
    public ContinuationImpl2(Continuation completion) {
        super(completion);
    }
}
