/*
 * Continuation that stores the resumed result and re-enters owner.collect with itself.
 */
package tech.talvodor.core;

public final class OwnerContinuation extends Continuation {
    public Object result;
    public int label;
    public final SuspendSource owner;

    public OwnerContinuation(SuspendSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, null, this);
    }
}
