/*
 * Continuation that re-enters SuspendingSource.run. invokeSuspend stores the result and sets the
 * top bit of label before calling run with itself.
 */
package tech.talvodor.core;

public final class SuspendingContinuation extends ContinuationImpl2 {
    public SuspendState _context;
    public Object result;
    public int label;
    public final SuspendingSource outer;

    public SuspendingContinuation(SuspendingSource source, ContinuationImpl2 continuation) {
        super(continuation);
        this.outer = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the top bit and keeps the lower bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.run(null, this);
    }
}
