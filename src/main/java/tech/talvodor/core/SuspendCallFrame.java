/*
 * Continuation frame for one suspending call. Each resume stores the incoming result and re-enters
 * DispatchSupport.runSuspending with this frame as its continuation.
 */
package tech.talvodor.core;

public final class SuspendCallFrame extends ContinuationImpl2
{

    public SuspendCallFrame(Resumable continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks the frame as being resumed
        label |= 0x80000000;
        return DispatchSupport.runSuspending(null, null, this);
    }

    public BlockFunction block;
    public Object result;
    public int label;
}
