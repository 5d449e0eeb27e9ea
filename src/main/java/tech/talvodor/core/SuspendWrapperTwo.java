/*
 * Continuation bound to a Repository. On resumption it records the result, sets label's sign bit
 * and calls the repository's load again with itself.
 */
package tech.talvodor.core;

public final class SuspendWrapperTwo extends ContinuationImpl2 {
    public Object result;
    public ItemState state;
    public int label;
    public final Repository owner;

    public SuspendWrapperTwo(Repository repository, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | (Integer.MIN_VALUE);
        return this.owner.load(this);
    }
}
