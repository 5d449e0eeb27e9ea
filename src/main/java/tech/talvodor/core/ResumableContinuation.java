/*
 * Holds result, session, target and label across calls; invokeSuspend stores the result, sets
 * label's sign bit (2 becomes Integer.MIN_VALUE + 2) and calls SuspendingLoader.load with null, 0L
 * and this object.
 */
package tech.talvodor.core;

import tech.talvodor.core.ef1;

public final class ResumableContinuation extends ContinuationImpl2 {
    public Object result;
    public Session session;
    public Target target;
    public int label;

    public ResumableContinuation(ef1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingLoader.load(null, 0L, this);
    }
}
