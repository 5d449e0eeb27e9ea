/*
 * Saves the resume value, sets the sign bit of label and calls the owner's execute again with this
 * object as its continuation.
 */
package tech.talvodor.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeState extends ContinuationImpl {
    public Object result;
    public int label;
    public final AsyncOperation owner;

    public ResumeState(AsyncOperation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR keeps the lower bits of label and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are passed as null.
        return this.owner.execute(null, null, null, this);
    }
}
