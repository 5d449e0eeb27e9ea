/*
 * Continuation frame that stores the resumed value, sets the highest bit of state, and re-enters
 * SessionCollector.collect with itself.
 */
package tech.talvodor.core;

public final class CollectorContinuation extends ContinuationImpl2 {
    public Session collector;
    public Object result;
    public int state;

    public CollectorContinuation(ef1 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SessionCollector.collect(null, this);
    }
}
