/*
 * Base for coroutines that are also jobs. Its context is the parent context with the coroutine
 * added, so code running inside finds this object as its own job. start chooses how the body first
 * runs, resumeWith drives completion through makeCompletingOnce, and onCompletionInternal sends
 * the final state to one of two overridable hooks, for a value or for an exception.
 */
package tech.talvodor.core;

public abstract class CoroutineBase extends JobCore
implements Resumable, ScopeOwner
{

    public CoroutineBase(ScopedContext parentContext, boolean active)
    {
        super(active);
        // The parent job comes from the context under JobKeyHolder.KEY and must be attached before
        // the context is built. The context is then formed from the parent with this coroutine
        // added.
        initParentJob((ParentJob) parentContext.get(JobKeyHolder.KEY));
        context = parentContext.plus(this);
    }

    @Override
    public final ScopedContext getCoroutineContext()
    {
        return context;
    }

    @Override
    public final void handleCompletionException(ApiException2 exception)
    {
        ContextSupport.handleException(context, exception);
    }

    @Override
    public String nameString()
    {
        return super.nameString();
    }

    @Override
    public final void onCompletionInternal(Object obj)
    {
        if (obj instanceof CompletedWithError)
        {
            CompletedWithError failure = (CompletedWithError) obj;
            // The handled flag is read as a volatile int through Unsafe at HANDLED_OFFSET, and any
            // nonzero value means the exception was already handled.
            onCompletionExceptionally(failure.cause, UnsafeAccess.UNSAFE.getIntVolatile(failure, CompletedWithError.HANDLED_OFFSET) != 0);
            return;
        } else
        {
            onCompletionValue(obj);
            return;
        }
    }

    @Override
    public final ScopedContext getContext()
    {
        return context;
    }

    public void onCompletionExceptionally(Throwable throwable, boolean handled)
    {
    }

    public void onCompletionValue(Object obj)
    {
    }

    public final void start(StartMode mode, CoroutineBase receiver, SuspendBlock block)
    {
        int ordinal = mode.ordinal();
        UnitValue unit = UnitValue.INSTANCE;
        // Each mode ordinal picks a start strategy. Ordinal 0 dispatches a cancellable start, 1
        // does nothing here, 2 resumes the intercepted continuation directly, and 3 runs the block
        // at once on the calling thread. Any other ordinal ends in noBranchMatched.
        if (ordinal != 0)
        {
            if (ordinal != 1)
            {
                if (ordinal != 2)
                {
                    if (ordinal != 3)
                    {
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    // Runs the block directly in this thread with the coroutine's context installed
                    Object result;
                    try
                    {
                        ScopedContext context = this.context;
                        // The coroutine's thread context is installed for the direct run and
                        // restored in the finally block, even when the block throws.
                        Object previous = ContextSupport.updateThreadContext(context, null);
                        try
                        {
                            if (!(block instanceof ContinuationBase))
                            {
                                result = CoroutineIntrinsics.startUninterceptedOrReturn(block, receiver, this);
                            } else
                            {
                                // A block compiled as a continuation is invoked directly, with
                                // receiver and completion as its two arguments.
                                TypeChecks.checkArity(2, block);
                                result = block.invoke(receiver, this);
                            }
                        }
                        finally
                        {
                            ContextSupport.restoreThreadContext(context, previous);
                        }
                    }
                    catch (Throwable e)
                    {
                        resumeWith(new FailureResult(e));
                        return;
                    }
                    // A block that suspended finishes later through its continuation. Only an
                    // immediate result completes the coroutine here.
                    if (result != SuspendMarker.COROUTINE_SUSPENDED)
                    {
                        resumeWith(result);
                        return;
                    }
                } else
                {
                    CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, this, block)).resumeWith(unit);
                }
            }
            return;
        }
        try
        {
            // A failure during the dispatched start first completes the coroutine with that
            // failure and is then rethrown to the caller.
            DispatchSupport.resumeCancellable(unit, CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, this, block)));
            return;
        }
        catch (Throwable e)
        {
            resumeWith(new FailureResult(e));
            throw e;
        }
    }

    @Override
    public final void resumeWith(Object obj)
    {
        Throwable throwable = Results.exceptionOrNull(obj);
        if (throwable != null)
        {
            // A failed result is wrapped as an exception that is not yet handled before completion
            // is attempted.
            obj = new CompletedWithError(throwable, false);
        }
        // WAITING_CHILDREN means completion waits for child jobs, so afterResume is skipped for
        // now.
        if ((obj = makeCompletingOnce(obj)) == ModuleLoader.WAITING_CHILDREN)
        {
            return;
        } else
        {
            afterResume(obj);
            return;
        }
    }

    @Override
    public final String cancellationMessage()
    {
        // A subclass named Foo gets the message "Foo was cancelled".
        return (new StringBuilder(getClass().getSimpleName())).append(" was cancelled").toString();
    }

    public final ScopedContext context;
}
