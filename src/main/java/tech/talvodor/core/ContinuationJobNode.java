/*
 * Job node that, on cancellation, resumes its continuation with UnitValue.INSTANCE whatever the
 * cause is. It reports that no handler is required. The continuation is fixed at construction.
 */
package tech.talvodor.core;

public final class ContinuationJobNode extends JobNode {
    public final ResumableContinuation continuation;

    public ContinuationJobNode(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isHandlerRequired() {
        return false;
    }

    @Override
    public final void onCancel(Throwable cause) {
        Object obj;
        ResumableContinuation continuation = this.continuation;
        obj = UnitValue.INSTANCE;
        continuation.resumeWith(obj);
    }
}
