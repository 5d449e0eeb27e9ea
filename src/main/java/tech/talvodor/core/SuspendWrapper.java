/*
 * Continuation that stores the resumed result and sets label's sign bit. It then re-enters
 * FormSubmission.process, passing itself and null or false for the other arguments.
 */
package tech.talvodor.core;

public final class SuspendWrapper extends ContinuationImpl2 {
    public Object result;
    public int label;
    public SuspendOwner owner;
    public ItemRef repository;
    public boolean flag;
    public FormState formState;

    public SuspendWrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | (Integer.MIN_VALUE);
        return FormSubmission.process(null, null, false, this);
    }
}
