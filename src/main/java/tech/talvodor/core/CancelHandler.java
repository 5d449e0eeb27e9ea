/*
 * Handler node that, when cancelled, tries to resume its JobCore through an attached node found
 * from the stored parent node, passing along the stored state and proposed value.
 * isHandlerRequired reports false.
 */
package tech.talvodor.core;

public final class CancelHandler extends HandlerNode {
    public final CompletionState state;
    public final JobCore job;
    public final AttachedNode parentNode;
    public final Object proposedValue;

    public CancelHandler(JobCore job, CompletionState state, AttachedNode parentChild, Object proposedValue) {
        this.job = job;
        this.state = state;
        this.parentNode = parentChild;
        this.proposedValue = proposedValue;
    }

    @Override
    public final boolean isHandlerRequired() {
        return false;
    }

    @Override
    public final void onCancel(Throwable cause) {
        AttachedNode first = JobCore.findAttachedNode(this.parentNode);
        JobCore jobCore = this.job;
        CompletionState completionState = this.state;
        Object obj = this.proposedValue;
        // A missing node or a failed resume leads to a dispatch on the state's dispatcher, then
        // one more lookup and resume attempt. Only if that also fails does the job complete with
        // its prepared result.
        if (first == null || !jobCore.tryResumeWith(completionState, first, obj)) {
            completionState.dispatcher.dispatch(new DispatchReason(2), 2);
            AttachedNode second = JobCore.findAttachedNode(this.parentNode);
            if (second != null && jobCore.tryResumeWith(completionState, second, obj)) {
                return;
            }
            jobCore.completeResume(jobCore.prepareResult(completionState, obj));
        }
    }
}
