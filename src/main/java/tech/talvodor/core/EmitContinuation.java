/*
 * Resumes a suspended emit: it stores the resumed value, sets the sign bit of label without
 * clearing its lower bits, and re-enters the collector's emit with itself as continuation.
 */
package tech.talvodor.core;

public final class EmitContinuation extends ContinuationImpl2 {
    public final EmittingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(EmittingCollector collector, SuspendContinuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
