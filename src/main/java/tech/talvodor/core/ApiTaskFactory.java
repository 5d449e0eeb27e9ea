/*
 * Chooses, by kind, which Operation to submit to the runner in create() and which request code
 * getRequestCode returns. Kinds 0 to 4 each have their own case, and any other value takes the
 * default branch in both methods.
 */
package tech.talvodor.core;

import android.content.Context;

public final class ApiTaskFactory implements ApiTask {
    public static String tag;
    public final byte kind;
    public final TaskRunner runner;

    /**
     * The context is not stored. This constructor always fixes kind at 3, so create() submits an
     * Operation built from this factory and getRequestCode returns 27.
     */
    public ApiTaskFactory(Context context, TaskRunner runner) {
        this.kind = 3;
        this.runner = runner;
    }

    @Override
    public final TaskFuture create() {
        switch (this.kind) {
            case 0:
                return this.runner.submit(new Operation((byte) 2));
            case 1:
                return this.runner.submit(Operation.FIRST);
            case 2:
                return this.runner.submit(Operation.SECOND);
            case 3:
                return this.runner.submit(new Operation(this));
            case 4:
                return this.runner.submit(new Operation((byte) 6));
            default:
                return this.runner.submit(Operation.THIRD);
        }
    }

    @Override
    public final int getRequestCode() {
        switch (this.kind) {
            case 0:
                return 55;
            case 1:
                return 20;
            case 2:
                return 24;
            case 3:
                return 27;
            case 4:
                return 45;
            default:
                return 51;
        }
    }

    public ApiTaskFactory(TaskRunner runner, byte kind) {
        this.kind = kind;
        this.runner = runner;
    }
}
