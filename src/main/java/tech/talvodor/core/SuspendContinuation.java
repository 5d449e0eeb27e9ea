/*
 * Continuation whose fields hold state for SuspendOwner.execute between suspensions. On resumption
 * it stores the result, sets the sign bit of label, and calls execute again with null for every
 * argument except this continuation.
 */
package tech.talvodor.core;

public final class SuspendContinuation extends ContinuationImpl2 {
    public RequestSession requestSession;
    public Object result;
    public Object savedValue;
    public RequestHandle requestHandle;
    public RequestScope requestScope;
    public RequestContext requestContext;
    public SuspendOwner savedOwner;
    public int label;
    public int savedIndex;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, null, this);
    }
}
