/*
 * Two-argument suspend lambda that runs its stored ActionHandler2 and returns UnitValue.INSTANCE.
 * invoke builds a fresh instance bound to the continuation passed as its second argument and runs
 * that instance's body. create builds the same kind of instance without running it.
 */
package tech.talvodor.core;

public final class InvokeLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final ActionHandler2 action;

    public InvokeLambda(ActionHandler2 actionHandler2, ContinuationRef continuation) {
        super(2, continuation);
        this.action = actionHandler2;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new InvokeLambda(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new InvokeLambda(this.action, (ContinuationRef) obj2).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes through Common.checkResult before the action runs.
        Common.checkResult(obj);
        this.action.invoke();
        return UnitValue.INSTANCE;
    }
}
